/*
 * Runs an agent on its own thread, one turn per server message. It first connects, sends the model
 * initializer, reads one reply and sends init. Each turn then parses the received S-expressions
 * into perceptors that update the World. After that it sets up the turn and lets the Agent fill a
 * new Player. The Player's effectors are serialised into one message sent back, and the turn is
 * torn down. The loop runs until stopAgent clears the flag or an I/O or parse error occurs, and
 * the socket is always closed on exit.
 */
package jp.melvemex.jsade.core;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;

import jp.melvemex.jsade.effector.Effector;
import jp.melvemex.jsade.message.MessageUtil;
import jp.melvemex.jsade.net.DefaultRoboCupSocket;
import jp.melvemex.jsade.perceptor.DefaultPerceptorBuilder;
import jp.melvemex.jsade.perceptor.Perceptor;
import jp.melvemex.jsade.perceptor.PerceptorBuilder;
import jp.melvemex.jsade.sexpression.ExpressionParser;
import jp.melvemex.jsade.sexpression.LRParser;
import jp.melvemex.jsade.sexpression.Node;
import jp.melvemex.jsade.sexpression.SExpression;
import jp.melvemex.jsade.sexpression.StringVisitor;

/**
 * {@link Agent}の実行を制御するクラス。<br>
 * サーバに向けて接続を行い、{@link Agent}を実行する
 *
 */
public class DefaultAgentRunner extends Thread implements AgentRunner {

    private World mWorld;
    private AgentContext mContext;
    private Agent mAgent;
    /**
     * Marked volatile so that a stopAgent call from another thread is seen by the loop, which then
     * ends after its current turn.
     */
    private volatile boolean mRunning;
    private ExpressionParser mParser;
    private PerceptorBuilder mPerceptorBuilder;

    public DefaultAgentRunner(World aWorld, AgentContext aContext, Agent aAgent) {
        // Uses an LRParser and a DefaultPerceptorBuilder by default.
        this(aWorld, aContext, aAgent, new LRParser(), new DefaultPerceptorBuilder());
    }

    public DefaultAgentRunner(World aWorld, AgentContext aContext, Agent aAgent, ExpressionParser aParser, PerceptorBuilder aPerceptorBuilder) {
        mWorld = aWorld;
        mContext = aContext;
        mAgent = aAgent;
        mRunning = false;
        mParser = aParser;
        mPerceptorBuilder = aPerceptorBuilder;
    }

    public void stopAgent() {
        mRunning = false;
    }

    public void startAgent() {
        start();
    }

    @Override
    public void run() {
        // mRunning is only set true below, after setup succeeds, so this rejects a direct call to
        // run while an earlier loop is still active.
        if (mRunning) {
            throw new IllegalStateException(MessageUtil.alreadyRunning());
        }

        DefaultRoboCupSocket tSocket = null;
        try {
            try {
                tSocket = new DefaultRoboCupSocket();
                tSocket.connect(mContext.getServerAddress());

                tSocket.write(mContext.getModelInitializer());
                // The reply to the model initializer is read and discarded, and init is sent only
                // after it arrives.
                tSocket.read();

                // For example, uniform number 7 and team A give "(init(unum 7)(teamname A))".
                tSocket.write(createInit());
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            // The flag is set only after the handshake, so a setup failure returns with mRunning
            // still false.
            mRunning = true;
            int tTurnCount = 0;
            while (mRunning) {

                try {
                    tTurnCount++;

                    //観測データの取得
                    String tReceive = tSocket.read();
                    // One read may hold several top-level expressions, and each one is handled
                    // separately.
                    List<SExpression> tReceiveExpr = mParser.parse(tReceive);

                    for (SExpression tExpr : tReceiveExpr) {
                        // Only Node expressions can become perceptors; atoms at the top level are
                        // skipped.
                        if (tExpr.isNode()) {
                            try {
                                Perceptor tPerceptor = mPerceptorBuilder.build((Node) tExpr);
                                tPerceptor.accept(mWorld);
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                                System.out.println(tReceive);
                            }
                        }

                    }
                    // Called after all perceptors of this message are applied, so the agent thinks
                    // over one complete observation.
                    mWorld.setUpTurn();

                    Player tPlayer = mWorld.getModelManager().createPlayer();
                    mAgent.think(mWorld, tPlayer);

                    List<Effector> tEffectors = tPlayer.buildEffector();
                    // A single visitor collects every effector's text, so all of a turn's commands
                    // go out in one write.
                    StringVisitor tVisitor = new StringVisitor();
                    for (Effector tEffector : tEffectors) {
                        tEffector.accept(tVisitor);
                    }
                    tSocket.write(tVisitor.getString());

                    // If an exception ends the turn early, this call is skipped and the loop
                    // stops.
                    mWorld.tearDownTurn();

                } catch (IOException e) {
                    e.printStackTrace();
                    mRunning = false;
                } catch (ParseException e) {
                    e.printStackTrace();
                    mRunning = false;
                }
            }
        } finally {
            // The socket is null here only when its constructor itself failed.
            if (tSocket != null) {
                tSocket.close();
            }
        }
    }

    private String createInit() {
        StringBuilder tBuilder = new StringBuilder();
        tBuilder.append("(init");
        tBuilder.append("(unum ").append(mContext.getUniformNumber()).append(")");
        tBuilder.append("(teamname ").append(mContext.getTeamName()).append(")");
        tBuilder.append(")");

        return tBuilder.toString();
    }

}
