/*
 * Draws a LineModel chain on an AWT canvas and lets the arrow keys nudge the end of the given
 * segment by one unit per press, re-solving with setEndPoint and repainting. Painting walks from
 * the given segment up to the root and draws the root first, each segment as a thick filled
 * quadrilateral. Model coordinates are scaled by 3 and centered on the canvas, with y not flipped,
 * so positive y points down the screen.
 */
package jp.melvemex.robocup.soccer.research.ikinematics;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import jp.melvemex.jsade.math.Point3D;

import org.apache.commons.math.geometry.Vector3D;

public class TestCanvas extends Canvas {

    private LineModel mModel;

    public TestCanvas(LineModel aModel, int aWidth, int aHeight) {
        super();
        mModel = aModel;
        setSize(aWidth, aHeight);
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    // Down adds +y because screen y grows downward under the unflipped mapping in
                    // paint.
                    mModel.setEndPoint(mModel.getEndPoint().add(Vector3D.plusJ));
                } else if (e.getKeyCode() == KeyEvent.VK_UP) {
                    mModel.setEndPoint(mModel.getEndPoint().add(Vector3D.minusJ));
                } else if (e.getKeyCode() == KeyEvent.VK_LEFT) {
                    mModel.setEndPoint(mModel.getEndPoint().add(Vector3D.minusI));
                } else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
                    mModel.setEndPoint(mModel.getEndPoint().add(Vector3D.plusI));
                }
                repaint();
            }
        });
    }

    @Override
    public void paint(Graphics aGraphics) {
        paint(mModel, aGraphics);
    }

    private void paint(LineModel aModel, Graphics aGraphics) {
        // Recursing first means ancestors are drawn before this segment.
        if (!aModel.isRoot())
            paint(aModel.getParent(), aGraphics);
        //1m = 3px
        int[] tCenter = getCenter();
        int tRatio = 3;
        int tWidth = 3;
        int[] tXPoints = new int[5];
        int[] tYPoints = new int[5];
        Point3D tStartPoint = aModel.getStartPoint();
        Point3D tEndPoint = aModel.getEndPoint();
        double tRadAngle = Math.atan2(tEndPoint.getY() - tStartPoint.getY(), tEndPoint.getX()
                - tStartPoint.getX());

        // (sin, cos) scaled by tWidth gives offsets perpendicular to the segment; they are added
        // after scaling, so the bar is 6 px wide regardless of tRatio.
        double tXSub = tWidth * Math.sin(tRadAngle);
        double tYSub = tWidth * Math.cos(tRadAngle);

        // Example: on a 500 by 500 canvas, a start at (0,0) and an end at (10,0) give angle 0,
        // offsets (0,3), x pixels 250, 250, 280, 280 and y pixels 253, 247, 247, 253.
        tXPoints[0] = (int) (tStartPoint.getX() * tRatio - tXSub) + tCenter[0];
        tXPoints[1] = (int) (tStartPoint.getX() * tRatio + tXSub) + tCenter[0];
        tXPoints[2] = (int) (tEndPoint.getX() * tRatio + tXSub) + tCenter[0];
        tXPoints[3] = (int) (tEndPoint.getX() * tRatio - tXSub) + tCenter[0];
        // The fifth vertex repeats the first to close the outline.
        tXPoints[4] = tXPoints[0];

        tYPoints[0] = (int) (tStartPoint.getY() * tRatio + tYSub) + tCenter[1];
        tYPoints[1] = (int) (tStartPoint.getY() * tRatio - tYSub) + tCenter[1];
        tYPoints[2] = (int) (tEndPoint.getY() * tRatio - tYSub) + tCenter[1];
        tYPoints[3] = (int) (tEndPoint.getY() * tRatio + tYSub) + tCenter[1];
        tYPoints[4] = tYPoints[0];

        aGraphics.fillPolygon(tXPoints, tYPoints, 5);
    }

    private int[] getCenter() {
        int[] tResult = new int[2];
        // Integer halves of the current size, read at each paint so a resize re-centers the
        // drawing.
        tResult[0] = getWidth() / 2;
        tResult[1] = getHeight() / 2;
        return tResult;
    }

}
