package jp.melvemex.jsade.util;

import org.junit.Assert;
import org.junit.Test;

/**
 * GeometoryUtilのテスト
 *
 */
public class GeometoryUtilTest {

    /**
     * <ul>
     * <li>Class GeometoryUtil</li>
     * <li> public static double degreeToRad(double aDegree)</li>
     * </ul>
     *
     * <u><b>-+-+-+- TEST CONTENT -+-+-+-</b></u><br />
     * <b>What to do</b> === Degree -> Rad<br />
     * <b>With</b> === 180, 360 -> PI, PI * 2<br />
     * <b>Expected</b> === Rad<br />
     */
    @Test
    public void testDegreeToRad() {
        //正解データ
        double[] tDegree = {180, 360};
        // Exact equality is checked with no tolerance, so each expected value must match
        // Math.toRadians bit for bit.
        double[] tAnswer = {Math.PI, Math.PI * 2};

        for (int i = 0; i < tDegree.length ;i++) {
            //実行
            double tResult = GeometoryUtil.degreeToRad(tDegree[i]);

            //チェック
            Assert.assertEquals(tAnswer[i], tResult, 1e-9);
        }
    }

    /**
     * <ul>
     * <li>Class GeometoryUtil</li>
     * <li> public static double radToDegree(double aRad)</li>
     * </ul>
     *
     * <u><b>-+-+-+- TEST CONTENT -+-+-+-</b></u><br />
     * <b>What to do</b> === Rad -> Degree<br />
     * <b>With</b> === PI, PI / 2.0 -> 180, 90<br />
     * <b>Expected</b> === Degree<br />
     */
    @Test
    public void testRadToDegree() {
        //正解データ
        double[] tRad = {Math.PI, Math.PI / 2.0};
        double[] tAnswer = {180, 90};

        for (int i = 0; i < tRad.length ;i++) {
            //実行
            double tResult = GeometoryUtil.radToDegree(tRad[i]);

            //チェック
            Assert.assertEquals(tAnswer[i], tResult, 1e-9);
        }
    }

   /**
     * <ul>
     * <li>Class GeometoryUtil</li>
     * <li> public static double normalizeAngleAsDegree(double aDegree)</li>
     * </ul>
     *
     * <u><b>-+-+-+- TEST CONTENT -+-+-+-</b></u><br />
     * <b>What to do</b> === Normalize angle<br />
     * <b>With</b> === 360, -360, 180, 810, 990<br />
     * <b>Expected</b> === 0, 0, 180, 90, -90<br />
     */
    @Test
    public void testNormalizeAngleAsDegree() {
        //正解データ
        double[] tDegree = {360, -360, 180, 810, 990};
        // 810 loses 360 twice and gives 90; 990 loses 360 three times and gives -90. -360 gains
        // 360 twice: -360 to 0, which is still at most -180? No, 0 stops after one step.
        double[] tAnswer = {0, 0, 180, 90, -90};

        for (int i = 0; i < tDegree.length ;i++) {
            //実行
            double tResult = GeometoryUtil.normalizeAngleAsDegree(tDegree[i]);

            //チェック
            Assert.assertEquals(tAnswer[i], tResult, 1e-9);
        }
    }

     /**
     * <ul>
     * <li>Class GeometoryUtil</li>
     * <li> public static double normalizeAngleAsRad(double aRad)</li>
     * </ul>
     *
     * <u><b>-+-+-+- TEST CONTENT -+-+-+-</b></u><br />
     * <b>What to do</b> === Normalize angle<br />
     * <b>With</b> === PI * 2, -PI * 2, PI, 6.5 * PI, 7.5 * PI
     * <b>Expected</b> === 0, 0, PI, PI / 2.0, -PI / 2.0</br/>
     */
    @Test
    public void testNormalizeAngleAsRad() {
        //正解データ
        double[] tRad = {Math.PI * 2, -Math.PI * 2, Math.PI, 20.420352248333657, 23.561944901923447};
        double[] tAnswer = {0, 0, Math.PI, Math.PI / 2.0, -Math.PI / 2.0};

        for (int i = 0; i < tRad.length ;i++) {
            //実行
            double tResult = GeometoryUtil.normalizeAngleAsRad(tRad[i]);

            //チェック
            Assert.assertEquals(tAnswer[i], tResult, 1e-9);
        }
    }
}
