/*
 * Represents an S-expression list as an ordered list of child expressions, with child access that
 * checks bounds and filters by type. getValue and getValues treat each child list as a key
 * followed by values, matching the key against its first leaf, so a node can serve as a small
 * property list. The node keeps the list passed to its constructor rather than copying it, so the
 * parser's list and later additions share one object.
 */
package jp.melvemex.jsade.sexpression;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class DefaultNode implements Node {
    private List<SExpression> mNodes;

    public DefaultNode (List<SExpression> aBaseNode) {
        mNodes = aBaseNode;
    }

    /**
     * Arrays.asList gives a fixed-size view of the arguments, so addChild and insertChild throw
     * UnsupportedOperationException on a node built this way.
     */
    public DefaultNode (SExpression... aBaseNode) {
        this(Arrays.asList(aBaseNode));
    }

    public DefaultNode () {
        this(new ArrayList<SExpression>());

    }

    public void addChild (SExpression aExpression) {
        mNodes.add(aExpression);
    }

    public void addChild (String aValue) {
        mNodes.add(new DefaultLeaf(aValue));
    }

    public void insertChild (SExpression value, int index) {
        mNodes.add(index, value);
    }

    public void insertChild (String value, int index) {
        insertChild(new DefaultLeaf(value), index);
    }

    @Override
    public boolean isNode () {
        return true;
    }

    @Override
    public boolean isLeaf () {
        return false;
    }

    @Override
    public int childCount () {
        return mNodes.size();
    }

    @Override
    public SExpression getChild (int aIndex) {
        // Out-of-range indexes, negative ones included, return null instead of throwing.
        if (aIndex < 0 || aIndex >= mNodes.size()) {
            return null;
        }

        return mNodes.get(aIndex);
    }

    /**
     * Null when the index is out of range or when the child is a node.
     */
    @Override
    public Leaf getChildAsLeaf (int aIndex) {
        SExpression tChild = getChild(aIndex);
        if (tChild == null) {
            return null;
        } else if (tChild.isLeaf()) {
            return (Leaf)tChild;
        } else {
            return null;
        }
    }

    @Override
    public Node getChildAsNode (int aIndex) {
        SExpression tChild = getChild(aIndex);
        if (tChild == null) {
            return null;
        } else if (tChild.isNode()) {
            return (Node)tChild;
        } else {
            return null;
        }
    }

    @Override
    public void accept (ExpressionVisitor aVisitor) {
        aVisitor.visit(this);
    }

    /**
     * Follows first children down to a leaf, e.g. ((a b) c) gives "a"; an empty node anywhere on
     * that path gives null.
     */
    @Override
    public String getLeftString () {
        if (childCount() == 0) {
            return null;
        }

        return getChild(0).getLeftString();
    }

    /**
     * Returns the second element of the first child that has exactly two children, both leaves,
     * with aName as the first. For example, a child (Value3 10) gives "10" for Value3. Longer
     * children are skipped, a null aName throws once a candidate is reached, and no match gives
     * null.
     */
    public String getValue (String aName) {
        for (SExpression tExpression : mNodes) {
            if (tExpression.childCount() != 2) {
                continue;
            }

            if (!tExpression.getChild(0).isLeaf() ||
                !tExpression.getChild(1).isLeaf()) {
                continue;
            }

            if (aName.equals(tExpression.getChildAsLeaf(0).getValue())) {
                return tExpression.getChildAsLeaf(1).getValue();
            }
        }
        return null;
    }

    /**
     * Like getValue, but accepts any all-leaf child with two or more elements and returns every
     * element after the key, e.g. (Value2 40 aab) gives {"40", "aab"}; no match gives an empty
     * array.
     */
    public String[] getValues (String aName) {
        for (SExpression tExpression : mNodes) {
            if (tExpression.childCount() < 2) {
                continue;
            }

            // Only children reporting two or more children reach this cast; a leaf reports 0 and
            // is skipped first.
            if (!((Node)tExpression).allChildIsLeaf() ) {
                continue;
            }

            if (aName.equals(tExpression.getChildAsLeaf(0).getValue())) {
                String[] tResult = new String[tExpression.childCount() - 1];
                for (int i = 0; i < tExpression.childCount() - 1; i++) {
                    tResult[i] = tExpression.getChildAsLeaf(i + 1).getValue();
                }
                return tResult;
            }
        }

        return new String[0];
    }

    /**
     * True for a node with no children.
     */
    public boolean allChildIsLeaf () {
        for (SExpression tExpr : this) {
            if (tExpr.isNode()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Iterator<SExpression> iterator () {
        return mNodes.iterator();
    }
}
