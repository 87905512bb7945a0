package jp.melvemex.jsade.model;

import org.apache.commons.math.geometry.Vector3D;

/**
 * 身体のパーツを表す基底インターフェースです。
 * パーツ同士の親子関係は関節を介して辿ることができます。
 */
public interface ModelPart extends ModelObject, CoordinateSystem {

    /**
     * 自身をルートとみなすか取得します。
     *
     * @return true なら常にルートとして振る舞う
     */
    boolean isRoot();

    /**
     * 子関節の個数を取得します。
     *
     * @return 子関節の個数
     */
    int getJointCount();

    /**
     * 親関節を取得します。
     *
     * @return 親関節
     */
    Joint getParentJoint();

    /**
     * 指定したインデックス位置の {@link Joint} を取得します。
     *
     * @param aIndex {@link Joint} のインデックス位置
     * @return 指定したインデックス位置の {@link Joint}
     */
    Joint getChildJoint(int aIndex);

    /**
     * 指定した名前の {@link Joint} を取得します。
     *
     * @param aName {@link Joint} の名前
     * @return 指定した名前の {@link Joint}
     */
    Joint getChildJoint(String aName);

    /**
     * 親パーツを取得します。
     *
     * @return 親パーツ
     */
    ModelObject getParentObject();

    /**
     * 指定したインデックス位置の子パーツを取得します。
     *
     * @param aIndex 子パーツのインデックス位置
     * @return 指定したインデックス位置の子パーツ
     */
    ModelObject getChildObject(int aIndex);

    /**
     * 指定した名前の子パーツを取得します。
     *
     * @param aName 子パーツの名前
     * @return 指定した名前の子パーツ
     */
    ModelObject getChildObject(String aName);

    /**
     * 親パーツからの並進変換を取得します。
     *
     * @return 親パーツからの並進変換
     */
    Vector3D getTranslation();
}
