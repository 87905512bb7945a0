package jp.melvemex.jsade.util;

import org.apache.commons.math.geometry.Vector3D;

/**
 * 幾何にかかわる補助クラス
 *
 */
public class GeometoryUtil {

    /**
     * hidden constructor
     */
    private GeometoryUtil() {
    }

    /**
     * 度の値をラジアンへ変換
     * @param aDegree 度の値
     * @return ラジアンの値
     */
    public static double degreeToRad(double aDegree) {
        return Math.toRadians(aDegree);
    }

    /**
     * ラジアンの値を度に変換
     * @param aRad ラジアンの値
     * @return 度の値
     */
    public static double radToDegree(double aRad) {
        return Math.toDegrees(aRad);
    }

    /**
     * 度の値を折り返し表現に直す
     * @param aDegree 正規化された値を得る度の値
     * @return 折り返した後の度の値
     */
    public static double normalizeAngleAsDegree(double aDegree) {
        // The result lies in (-180, 180]; for example 990 becomes 630, then 270, then -90. Both
        // bounds use a loop, so large inputs take many steps.
        while (aDegree <= -180.0) {
            aDegree += 360.0;
        }
        while (aDegree > 180.0) {
            aDegree -= 360.0;
        }
        return aDegree;
    }

    /**
     * ラジアンの値を折り返し表現に直す
     * @param aRad 正規化された値を得るラジアンの値
     * @return 折り返し後のラジアンの値
     */
    public static double normalizeAngleAsRad(double aRad) {
        // The same range rule in radians: (-PI, PI]. An exact -PI becomes PI.
        double TWO_PI = Math.PI * 2;
        while (aRad <= -Math.PI) {
            aRad += TWO_PI;
        }
        while (aRad > Math.PI) {
            aRad -= TWO_PI;
        }
        return aRad;
    }

    /**
     * 3次元空間における三角形の2辺の外積をもとに面積を算出する
     * @param aVertexA 三角形の1頂点（原点とする）
     * @param aVertexB 三角形の1頂点
     * @param aVertexC 三角形の1頂点
     * @return 算出された三角形の面積値
     */
    public static double calcTriangleArea(Vector3D aVertexA, Vector3D aVertexB, Vector3D aVertexC) {
        // Vertex A is the shared corner; half the size of the cross product of AB and AC gives the
        // area. Collinear points give 0.
        Vector3D tAB = aVertexB.subtract(aVertexA);
        Vector3D tAC = aVertexC.subtract(aVertexA);
        return Vector3D.crossProduct(tAB, tAC).getNorm() / 2.0;
    }
}
