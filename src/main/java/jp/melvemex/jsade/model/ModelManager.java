package jp.melvemex.jsade.model;

import java.util.List;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.effector.EffectorBuilder;
import jp.melvemex.jsade.perceptor.ForceResistancePerceptor;
import jp.melvemex.jsade.perceptor.GyroPerceptor;
import jp.melvemex.jsade.perceptor.HingeJointPerceptor;

/**
 * モデル全体を扱うオブジェクトを表すインターフェースです。
 */
public interface ModelManager extends ObjectCollection {

    /**
     * 与えられた情報を元にモデルの情報を書き換えます。
     *
     * @param aJointPerceptor 関節情報
     */
    void modifyModel(HingeJointPerceptor aJointPerceptor);

    /**
     * 与えられた情報を元にモデルの情報を書き換えます。
     *
     * @param aGyroPerceptor ジャイロ情報
     */
    void modifyModel(GyroPerceptor aGyroPerceptor);

    /**
     * 与えられた情報を元にモデルの情報を書き換えます。
     *
     * @param aForceResistancePerceptor 力情報
     */
    void modifyModel(ForceResistancePerceptor aForceResistancePerceptor);

    /**
     * {@link EffectorBuilder} を取得します。
     *
     * @return {@link EffectorBuilder}
     */
    EffectorBuilder createEffectorBuilder();

    /**
     * {@link Player} を生成します。
     *
     * @return 生成した {@link Player}
     */
    Player createPlayer();

    /**
     * 識別子に対応する {@link ModelPart} を取得します。
     *
     * @param aIdentifier {@link ModelPart} の識別子
     * @return 対応する {@link ModelPart}
     */
    ModelPart getObject(ModelObjectIdentifier aIdentifier) throws IllegalArgumentException;

    /**
     * 全ての {@link ModelPart} を取得します。
     *
     * @return 全ての {@link ModelPart}
     */
    List<ModelPart> getAllObjects();

    /**
     * 識別子に対応する {@link Joint} を取得します。
     *
     * @param aIdentifier {@link Joint} の識別子
     * @return 対応する {@link Joint}
     */
    Joint getJoint(JointIdentifier aIdentifier) throws IllegalArgumentException;

    /**
     * 全ての {@link Joint} を取得します。
     *
     * @return 全ての {@link Joint}
     */
    List<Joint> getAllJoints();

    /**
     * ジャイロ状態を取得します。
     *
     * @return ジャイロ状態
     */
    GyroValue getGyroValue();

    /**
     * 累積したジャイロ状態を取得します。
     *
     * @return 累積ジャイロ
     */
    GyroValue getTotalGyroValue();

    /**
     * 左脚に掛かった力を取得します。
     *
     * @return 左脚に掛かった力
     */
    ForceResistance getLeftFootForceResistance();

    /**
     * 右脚に掛かった力を取得します。
     *
     * @return 右脚に掛かった力
     */
    ForceResistance getRightFootForceResistance();

    /**
     * あるターンの開始を通知します。
     */
    void setUpTurn();

    /**
     * あるターンの終了を通知します。
     */
    void tearDownTurn();
}
