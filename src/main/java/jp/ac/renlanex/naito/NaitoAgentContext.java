/*
 * Holds the fixed identity and connection settings that the framework reads through AgentContext:
 * a server address and uniform number given at construction, a constant team name, and the
 * NAO_MODEL_INITIALIZER constant inherited from the interface.
 */
package jp.ac.renlanex.naito;

import java.net.InetSocketAddress;

import jp.melvemex.jsade.core.AgentContext;

public class NaitoAgentContext implements AgentContext {

    private InetSocketAddress mAddress;
    private int               mNumber;

    public NaitoAgentContext(InetSocketAddress aAddress, int aNumber) {
        this.mAddress = aAddress;
        this.mNumber  = aNumber;
    }

    /**
     * Targets a server on the local machine at port 3100 with uniform number 0. NaitoAgent's
     * default beam branch places that number at (-4, -10).
     */
    public NaitoAgentContext(){
    	this.mAddress = new InetSocketAddress("127.0.0.1",3100);
    	this.mNumber  = 0;
    }
    
    // 背番号
    public int getUniformNumber(){
        return this.mNumber;
    }

    // チーム名
    public String getTeamName(){
        return "NAITO-StrikerS";
    }

    // モデルファイル名
    public String getModelInitializer(){
        return NAO_MODEL_INITIALIZER;
    }

    // サーバーアドレス
    public InetSocketAddress getServerAddress(){
        return this.mAddress;
    }

}
