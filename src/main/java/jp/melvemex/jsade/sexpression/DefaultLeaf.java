/*
 * Represents an S-expression atom that holds one string and has no children, so child accessors
 * return 0 or null, and it passes itself to a visitor.
 */
package jp.melvemex.jsade.sexpression;

public class DefaultLeaf implements Leaf {
    private String mValue;

    public DefaultLeaf (String aValue) {
        mValue = aValue;
    }

    @Override
    public boolean isNode () {
        return false;
    }

    @Override
    public boolean isLeaf () {
        return true;
    }

    @Override
    public int childCount () {
        return 0;
    }

    @Override
    public SExpression getChild (int index) {
        return null;
    }

    @Override
    public Leaf getChildAsLeaf (int index) {
        return null;
    }

    @Override
    public Node getChildAsNode (int index) {
        return null;
    }

    @Override
    public void accept (ExpressionVisitor aVisitor) {
        aVisitor.visit(this);
    }

    /**
     * Ends the recursion of DefaultNode.getLeftString, which descends through first children until
     * it reaches a leaf.
     */
    @Override
    public String getLeftString () {
        return getValue();
    }

    @Override
    public String getValue () {
        return mValue;
    }

    /**
     * Parses on every call; a non-numeric value such as "aab" throws NumberFormatException.
     */
    @Override
    public int getValueAsInt () {
        return Integer.parseInt(mValue);
    }

    @Override
    public double getValueAsDouble () {
        return Double.parseDouble(mValue);
    }
}
