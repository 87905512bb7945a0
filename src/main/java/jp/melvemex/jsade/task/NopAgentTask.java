/*
 * Task that does nothing for a set number of steps and then completes. init() loads the counter,
 * and each execute() call either takes one step off the counter or, at zero, completes. With aStep
 * 2, calls one and two count down to 0 and call three completes; a value of 0 or less completes on
 * the first call.
 */
package jp.melvemex.jsade.task;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;

/**
 * エージェントに何もするな、と指示する命令クラス<br />
 * タスクチェンジャーが高速にタスクを変更しすぎることにより、
 * リアルタイム動作の途中で道連れにキャンセルされないためのクラスとして利用する
 *
 */
public class NopAgentTask extends AbstractTask {

    /**
     * タスクが持続するステップ数
     */
    private int mStep;

    /**
     * 現在入っているステップ数
     */
    private int mCurrentStep;

    /**
     * コンストラクタ
     * @param aStep このタスクが持続するステップ（シミュレーションチック）数
     */
    public NopAgentTask(int aStep) {
        mStep = aStep;
        mCurrentStep = 0;
    }


    /**
     * 残りステップがあれば何もせずに1ステップ消費し、なければ完了する
     * @param aWorld 環境が与える感覚に対応したワールドオブジェクト
     * @param aPlayer 環境へ影響するためのオブジェクト
     */
    @Override
    public void execute(World aWorld, Player aPlayer) {
        if (mCurrentStep > 0) {
            --mCurrentStep;
            return;
        }
        complete();
        return;
    }

    /**
     * 自身のインスタンスを初期化する
     */
    @Override
    public void init() {
        // The counter is reloaded on every init so the task can be run again, and it is set before
        // super.init() so init listeners see the full count.
        mCurrentStep = mStep;
        super.init();
    }
}
