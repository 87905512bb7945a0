/*
 * Wraps an S-expression node whose first child is the effector name and whose later children are
 * its arguments, and pairs it with an effector kind. The public constructors either take a
 * prepared node, checked by checkBaseNode, or build a node from the kind's string form followed by
 * each value turned into text. Subclasses use the protected no-argument constructor and must call
 * init themselves. Read methods pass straight to the wrapped node, while every add and insert
 * method throws UnsupportedOperationException, so children cannot be added through this wrapper.
 */
package jp.melvemex.jsade.effector;

import java.util.Iterator;

import jp.melvemex.jsade.message.MessageUtil;
import jp.melvemex.jsade.sexpression.DefaultLeaf;
import jp.melvemex.jsade.sexpression.DefaultNode;
import jp.melvemex.jsade.sexpression.ExpressionVisitor;
import jp.melvemex.jsade.sexpression.Leaf;
import jp.melvemex.jsade.sexpression.Node;
import jp.melvemex.jsade.sexpression.SExpression;

/**
 * 走行可能表現できる S式
 *	S式が表現するエフェクタ名はイミュータブル
 */
public class DefaultEffector implements Effector
{
	
	/* ******************************************** */
	/* Fields                                       */
	/* ******************************************** */
	
	/** ベースとなるノード */
	private Node mBaseNode;
	/** このエフェクタの種類 */
	private EffectorKind mKind;
	
	
	/* ******************************************** */
	/* Constructor / Initialize                     */
	/* ******************************************** */
	
	public DefaultEffector(Node aBaseNode, EffectorKind aKind) throws IllegalArgumentException	{
		// ノードを持っているかを確認
		checkBaseNode(aBaseNode);
		// Only this constructor validates its input; the kind is stored as given and is never
		// compared with the name held in child 0.
		init(aBaseNode, aKind);
	}
	
	/**
	 * Builds the node from the kind name and one integer, so a kind printing as he1 with the value
	 * 5 gives the children he1 and 5.
	 */
	public DefaultEffector(EffectorKind aKind, int aValue)	{
		DefaultNode tBaseNode = new DefaultNode();
		tBaseNode.addChild(aKind.toString());
		tBaseNode.addChild(Integer.toString(aValue));
		init(tBaseNode, aKind);
	}
	
	/**
	 * With no values passed, the node holds only the kind name.
	 */
	public DefaultEffector(EffectorKind aKind, int... aValues)	{
		DefaultNode tBaseNode = new DefaultNode();
		tBaseNode.addChild(aKind.toString());
		for(int tInt : aValues)	{
			tBaseNode.addChild(Integer.toString(tInt));
		}
		init(tBaseNode, aKind);
	}
	
	/**
	 * Each double is written with Double.toString, so 1 becomes 1.0 and small values switch to
	 * exponent form, such as 0.0001 becoming 1.0E-4.
	 */
	public DefaultEffector(EffectorKind aKind, double... aValues)	{
		DefaultNode tBaseNode = new DefaultNode();
		tBaseNode.addChild(aKind.toString());
		for(double tDouble : aValues)	{
			tBaseNode.addChild(Double.toString(tDouble));
		}
		init(tBaseNode, aKind);
	}
	
	public DefaultEffector(EffectorKind aKind, double aValue)	{
		DefaultNode tBaseNode = new DefaultNode();
		tBaseNode.addChild(aKind.toString());
		tBaseNode.addChild(Double.toString(aValue));
		init(tBaseNode, aKind);
	}
	
	/**
	 * Unlike the other building constructors, this one wraps the name and each string in a
	 * DefaultLeaf before adding them.
	 */
	public DefaultEffector(EffectorKind aKind, String... aValues)	{
		DefaultNode tBaseNode = new DefaultNode();
		tBaseNode.addChild(new DefaultLeaf(aKind.toString()));
		for(String tStr : aValues)	{
			tBaseNode.addChild(new DefaultLeaf(tStr));
		}
		init(tBaseNode, aKind);
	}
	
	public DefaultEffector(EffectorKind aKind, String aValue)	{
		DefaultNode tBaseNode = new DefaultNode();
		tBaseNode.addChild(aKind.toString());
		tBaseNode.addChild(aValue);
		init(tBaseNode, aKind);
	}
	
	/**
	 * Leaves both fields null, so a subclass must call init before any other method or the
	 * delegating methods throw NullPointerException.
	 */
	protected DefaultEffector(){}
	
	protected void init(Node aBaseNode, EffectorKind aKind)	{
		mBaseNode = aBaseNode;
		mKind = aKind;
	}
	
	/**
	 * Rejecting a node with no children or with a node as child 0 keeps the first child usable as
	 * the name that getName reads as a leaf.
	 */
	protected void checkBaseNode(Node aBaseNode) throws IllegalArgumentException	{
		// 0 個目にデータがあるかを検査
		if (aBaseNode.childCount() == 0)
			throw new IllegalArgumentException(MessageUtil.noChildNode());
		// 0 個目がノードかどうかを検査
		if (aBaseNode.getChild(0).isNode())
			throw new IllegalArgumentException(MessageUtil.firstChildMustBeLeaf());
	}
	
	/* ******************************************** */
	/* Methods                                      */
	/* ******************************************** */
	
	public EffectorKind getKind()	{
		return mKind;
	}
	
	public String getName()	{
		// The name comes from the node rather than from mKind, so with the node-taking constructor
		// the two can disagree.
		return mBaseNode.getChildAsLeaf(0).getValue();
	}
	
	
	
	/* ******************************************** */
	/* Implements Node                              */
	/* ******************************************** */
	/** {@inheritDoc} */
	public void addChild(SExpression aExpression)	{
		// エフェクタは子を変更できない
		throw new UnsupportedOperationException();
	}

	/** {@inheritDoc} */
	public void addChild(String aValue)	{
		// エフェクタは子を変更できない
		throw new UnsupportedOperationException();
	}

	/** {@inheritDoc} */
	public void insertChild(SExpression value, int index)	{
		// エフェクタは子を変更できない
		throw new UnsupportedOperationException();
	}

	/** {@inheritDoc} */
	public void insertChild(String value, int index)	{
		// エフェクタは子を変更できない
		throw new UnsupportedOperationException();
	}

	/** {@inheritDoc} */
	public String getValue(String aName)	{
		return mBaseNode.getValue(aName);
	}

	/** {@inheritDoc} */
	public Iterator<SExpression> iterator()	{
		return mBaseNode.iterator();
	}

	/** {@inheritDoc} */
	public boolean allChildIsLeaf()	{
		return mBaseNode.allChildIsLeaf();
	}

	/** {@inheritDoc} */
	public String[] getValues(String aName)	{
		return mBaseNode.getValues(aName);
	}

	/** {@inheritDoc} */
	public void accept(ExpressionVisitor aVisitor)	{
		mBaseNode.accept(aVisitor);
	}

	/** {@inheritDoc} */
	public int childCount()	{
		return mBaseNode.childCount();
	}

	/** {@inheritDoc} */
	public SExpression getChild(int aIndex)	{
		return mBaseNode.getChild(aIndex);
	}

	/** {@inheritDoc} */
	public Leaf getChildAsLeaf(int aIndex)	{
		return mBaseNode.getChildAsLeaf(aIndex);
	}

	/** {@inheritDoc} */
	public Node getChildAsNode(int aIndex)	{
		return mBaseNode.getChildAsNode(aIndex);
	}

	/** {@inheritDoc} */
	public String getLeftString()	{
		return mBaseNode.getLeftString();
	}
	
	/** {@inheritDoc} */
	public boolean isLeaf()	{
		return false;
	}
	
	/** {@inheritDoc} */
	public boolean isNode()	{
		return true;
	}
	
}
