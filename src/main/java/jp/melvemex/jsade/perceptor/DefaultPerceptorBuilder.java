/*
 * Routes each top-level sensor expression to the builder registered under its leading name and
 * returns that builder's Perceptor. The no-argument constructor registers seven builders. The
 * other constructor keeps a reference to the given map rather than a copy.
 */
package jp.melvemex.jsade.perceptor;

import java.util.HashMap;
import java.util.Map;

import jp.melvemex.jsade.message.MessageUtil;
import jp.melvemex.jsade.sexpression.Node;

/**
 * サーバから得た情報をPerceptorに変換するクラス。
 */
public class DefaultPerceptorBuilder
	implements PerceptorBuilder
{
	
	/**
	 * Perceptor名とビルダのマップ
	 */
	private Map<String, PerceptorBuilder> mBuilderMap;
	
	/**
	 * @param aBuilderMap
	 */
	public DefaultPerceptorBuilder(
			Map<String, PerceptorBuilder> aBuilderMap)
	{
		init(aBuilderMap);
	}
	
	/**
	 * ビルダのマップを初期化する
	 */
	public DefaultPerceptorBuilder()
	{
		Map<String, PerceptorBuilder> tBuilderMap = new HashMap<String, PerceptorBuilder>();
		tBuilderMap.put("GS", new GameStateBuilder());
		tBuilderMap.put("GYR", new GyroBuilder());
		tBuilderMap.put("HJ", new HingeJointBuilder());
		tBuilderMap.put("See", new SeeBuilder());
		tBuilderMap.put("time", new TimeBuilder());
		tBuilderMap.put("FRP", new ForceResistanceBulder());
		tBuilderMap.put("hear", new HearBulder());
		init(tBuilderMap);
	}
	
	/**
	 * 初期化を行います。
	 * @param aBuilderMap
	 */
	private void init(
			Map<String, PerceptorBuilder> aBuilderMap)
	{
		mBuilderMap = aBuilderMap;
	}
	
	/**
	 * Perceptorに変換する。
	 * MapにPerceptor情報がない場合はエラー
	 */
	public Perceptor build(
			Node aNode)
		throws IllegalArgumentException
	{
		// Needs a leaf name plus at least one more child. "(time (now 293.04))" passes with two
		// children, while "(time)" or a node that starts with a sublist is rejected.
		if (aNode.childCount() <= 1 || aNode.getChild(0).isNode())
		{
			// 先頭が名前を表す葉で、かつ子要素が2つ以上必要
			throw new IllegalArgumentException();
		}
		String tPerceptorName = aNode.getLeftString();
		PerceptorBuilder tBuilder = mBuilderMap.get(tPerceptorName);
		// Names are matched exactly, so an unregistered or differently cased name fails here.
		if (tBuilder == null)
		{
			throw new IllegalArgumentException(MessageUtil.unsupportedPerceptor(tPerceptorName));
		}
		return tBuilder.build(aNode);
	}
}
