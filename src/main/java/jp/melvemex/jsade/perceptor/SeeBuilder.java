/*
 * Converts a See expression into a SeePerceptor holding one SeeObject per child after the leading
 * name, in order. Each child is typed by its own leading name. Players carry a team, an id and a
 * map of visible body parts; every other type carries one polar position. A child that fails to
 * parse leaves null in its slot instead of aborting the message.
 */
package jp.melvemex.jsade.perceptor;

import java.util.HashMap;
import java.util.Map;

import jp.melvemex.jsade.sexpression.Node;
import jp.melvemex.jsade.sexpression.SExpression;

/**
 * 視覚情報Seeを作成するクラス
 */
public class SeeBuilder implements PerceptorBuilder
{
	
	/**
	 * Seeノードを解析します
	 * @param aNode
	 */
	public Perceptor build(
			Node aNode)
	{
		// Child 0 is the See name itself, so (See (B ...) (P ...)) yields two slots.
		int tCount = aNode.childCount() - 1;
		SeeObject[] tObjects = new SeeObject[tCount];
		for (int i = 0; i < tCount; i++)
		{
			
			try
			{
				// 解析に失敗した要素はnullとする
				tObjects[i] = buildSeeObject(aNode.getChildAsNode(i+1));
			}
			catch(Exception e)
			{
				System.out.println("SeeObjectのParseに失敗しました");
				e.printStackTrace();
				tObjects[i] = null;
			}
		}

		return new SeePerceptor(tObjects);
	}
	
	/**
	 * SeeObjectをパースします
	 */
	private SeeObject buildSeeObject(
			Node aNode)
	{
		// A two-child node led by id is treated as a player by inserting "P" at position 0. This
		// changes the caller's node in place.
		if (aNode.childCount() == 2 && aNode.getLeftString().equals("id"))
		{
			System.out.println("See Node has Only 2 Nodes. I insert \"P\" at 0");
			aNode.insertChild("P", 0);
		}
		SeeObjectType tType = SeeObjectType.getObjectType(aNode.getLeftString());
		if (tType == SeeObjectType.PLAYER)
		{
			return buildPlayerSeeObject(aNode);
		}
		else
		{
			return buildSeeObject(aNode, tType);
		}
	}
	
	private SeeObject buildPlayerSeeObject(
			Node aNode)
	{
		String tTeam = aNode.getValue("team");
		String tIdStr = aNode.getValue("id");
		
		if (tTeam == null || tIdStr == null)
		{
			throw new IllegalArgumentException("ノードの構造が想定のものと違います。");
		}
		// パーツの情報
		Map<String, SeePartObject> tParts = new HashMap<String, SeePartObject>();
		for (SExpression tExpression : aNode)
		{
			// Leaves, team and id are skipped, and every other child is read as a body part. A
			// repeated part name replaces the earlier entry.
			if (tExpression.isLeaf()
				||
				("team".equals(tExpression.getLeftString()))
				|| 
				("id".equals(tExpression.getLeftString())))
			{
				continue;
			}
			SeePartObject tPart = buildSeePartObject((Node)tExpression);
			tParts.put(tPart.getName(), tPart);
		}
		return new SeeObject(
				SeeObjectType.PLAYER,
				SeeObjectConfidence.Actual,
				tTeam,
				Integer.parseInt(tIdStr),
				tParts);
	}
	
	/**
	 * PartObjectを作成します
	 */
	private SeePartObject buildSeePartObject(
			Node aNode)
	{
		String[] tPolValues = aNode.getValues("pol");
		String tPartName = aNode.getLeftString();
		// The number of pol values is not checked here. Fewer than three throws, and build catches
		// that and leaves a null slot.
		double tDistance = Double.parseDouble(tPolValues[0]);
		double tHorizontalAngle = Double.parseDouble(tPolValues[1]);
		double tLatitudalAngle = Double.parseDouble(tPolValues[2]);
		return new SeePartObject(
				tPartName,
				tDistance,
				tHorizontalAngle,
				tLatitudalAngle);
	}
	
	/**
	 * プレイヤー以外のSeeObjectの生成を行います。
	 */
	private SeeObject buildSeeObject(
			Node aNode,
			SeeObjectType aType)
	{
		String[] tValues = aNode.getValues("pol");
		if (tValues.length != 3)
		{
			throw new IllegalArgumentException("ノードの構造が想定のものと違います。");
		}
		// (B (pol 1.12 -0.19 -27.39)) gives distance 1.12, horizontal angle -0.19 and latitudinal
		// angle -27.39.
		double tDistance = Double.parseDouble(tValues[0]);
		double tHorizontalAngle = Double.parseDouble(tValues[1]);
		double tLatitudalAngle = Double.parseDouble(tValues[2]);
		return new SeeObject(
				aType,
				SeeObjectConfidence.Actual,
				tDistance,
				tHorizontalAngle,
				tLatitudalAngle);
	}
}
