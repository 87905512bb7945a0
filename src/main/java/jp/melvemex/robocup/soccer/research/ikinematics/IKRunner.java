/*
 * Builds chains of equal-length segments for the planar inverse-kinematics solver in LineModel and
 * exercises them, either interactively through TestCanvas or by printing solve results for fixed
 * targets. Segments are linked only by passing the parent to each child's constructor.
 */
package jp.melvemex.robocup.soccer.research.ikinematics;

import javax.swing.JFrame;

import jp.melvemex.jsade.math.Point3D;

public class IKRunner {

    public static void main(String[] args) {
        // Five segments of length 10 are chained, but the canvas receives the second one, so
        // drawing and arrow-key moves act on it and the root only.
        LineModel tRoot = new LineModel(null, 10);
        LineModel tChild1 = new LineModel(tRoot, 10);
        LineModel tChild2 = new LineModel(tChild1, 10);
        LineModel tChild3 = new LineModel(tChild2, 10);
        new LineModel(tChild3, 10);
        JFrame tFrame = new JFrame("testCanvas");
        tFrame.add(new TestCanvas(tChild1, 500, 500));
        tFrame.setSize(550, 550);
        tFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        tFrame.setVisible(true);
    }

    private static void test1() {
        LineModel tRoot = new LineModel(null, 10);
        LineModel tChild = new LineModel(tRoot, 10);
        testSetPoint(tChild, new Point3D(10, 10, 0));
        testSetPoint(tChild, new Point3D(10, 0, 0));
        testSetPoint(tChild, new Point3D(20, 0, 0));
        testSetPoint(tChild, new Point3D(0, 20, 0));
        testSetPoint(tChild, new Point3D(0, 10, 0));
        testSetPoint(tChild, new Point3D(0, 30, 0));
        testSetPoint(tChild, new Point3D(14, 3, 0));
    }

    private static void test2() {
        // Same targets as test1 but with three segments, so the last segment's solve may move its
        // parent and, through retries, the root as well.
        LineModel tRoot = new LineModel(null, 10);
        LineModel tChild1 = new LineModel(tRoot, 10);
        LineModel tChild2 = new LineModel(tChild1, 10);
        testSetPoint(tChild2, new Point3D(10, 10, 0));
        testSetPoint(tChild2, new Point3D(10, 0, 0));
        testSetPoint(tChild2, new Point3D(20, 0, 0));
        testSetPoint(tChild2, new Point3D(0, 20, 0));
        testSetPoint(tChild2, new Point3D(0, 10, 0));
        testSetPoint(tChild2, new Point3D(0, 30, 0));
        testSetPoint(tChild2, new Point3D(14, 3, 0));
    }

    /**
     * Prints the target, whether setEndPoint reported success, and the end point actually reached,
     * so the two points can be compared.
     */
    private static void testSetPoint(LineModel aModel, Point3D aTargetPoint) {
        System.out.println("target -> " + aTargetPoint.toString());
        System.out.println(aModel.setEndPoint(aTargetPoint));
        System.out.println(aModel.getEndPoint().toString());
        System.out.println();
    }

}
