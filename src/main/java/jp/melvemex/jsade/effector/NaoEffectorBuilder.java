package jp.melvemex.jsade.effector;

import java.util.ArrayList;
import java.util.List;

import jp.melvemex.jsade.math.AngleVelocity;
import jp.melvemex.jsade.message.MessageUtil;
import jp.melvemex.jsade.model.Joint;
import jp.melvemex.jsade.util.NaoEffectorCreator;

/**
 * NAO のエフェクタのビルダー
 *	このビルダーで構築されたエフェクタクラスは、厳密に NAO のエフェクタ
 */
public class NaoEffectorBuilder implements EffectorBuilder
{
	
	/* ******************************************** */
	/* Fields                                       */
	/* ******************************************** */
	
	/** エフェクタリスト */
	private List<Effector> mEffectors;
	
	/**
	 * Builds the beam, say and joint effectors. Those paths skip checkEffectorKind.
	 */
	private NaoEffectorCreator mCreator;
	
	/* ******************************************** */
	/* Constructor / Initialize                     */
	/* ******************************************** */
	
	/**
	 * コンストラクタ
	 */
	public NaoEffectorBuilder()	{
		mEffectors = new ArrayList<Effector>();
		mCreator = new NaoEffectorCreator();
	}
	
	/* ******************************************** */
	/* Implements EffectorBuilder                   */
	/* ******************************************** */
	/**
	 * {@inheritDoc}
	 */
	public void clear()	{
		mEffectors.clear();
	}
	
	/**
	 * エフェクタ種別チェック処理
	 */
	private boolean checkEffectorKind(EffectorKind aKind)	{
		// Any NaoEffectorKind passes without a map lookup.
		if(aKind instanceof NaoEffectorKind)	{
			return true;
		}else	{
			// 働きぶりは通常と同じだが、条件を絞る
			return NaoEffectorKind.containsEffectorName(aKind.toString());
		}
	}
	
	/**
	 * 不正なエフェクタの場合に、例外をスローする
	 */
	private void throwIllegalArgumentException(EffectorKind aKind) throws IllegalArgumentException	{
		throw new IllegalArgumentException(MessageUtil.isNotNaoEffector(aKind));
	}
	
	/**
	 * エフェクタを追加する (Nao のエフェクタだけ)
	 * @param aEffector エフェクタ
	 */
	public void append(Effector aEffector) throws IllegalArgumentException	{
		// A rejected effector throws and is not added, so the list holds only accepted ones.
		if(checkEffectorKind(aEffector.getKind()))	{
			mEffectors.add(aEffector);
		}else	{
			throwIllegalArgumentException(aEffector.getKind());
		}
	}
	
	/**
	 * エフェクタを追加する (Nao のエフェクタだけ)
	 * @param aEffector エフェクタ型
	 * @param aValue 数値
	 */
	public void append(EffectorKind aEffector, double... aValue) throws IllegalArgumentException	{
		if(checkEffectorKind(aEffector))	{
			mEffectors.add(new DefaultEffector(aEffector, aValue));
		}else	{
			throwIllegalArgumentException(aEffector);
		}
	}
	
	/**
	 * エフェクタを追加する (Nao のエフェクタだけ)
	 * @param aEffector エフェクタ型
	 * @param aValue 数値
	 */
	public void append(EffectorKind aEffector, double aValue) throws IllegalArgumentException	{
		if(checkEffectorKind(aEffector))	{
			mEffectors.add(new DefaultEffector(aEffector, aValue));
		}else	{
			throwIllegalArgumentException(aEffector);
		}
	}
	
	/**
	 * エフェクタを追加する (Nao のエフェクタだけ)
	 * @param aEffector エフェクタ型
	 * @param aValue 数値
	 */
	public void append(EffectorKind aEffector, int... aValue) throws IllegalArgumentException	{
		if(checkEffectorKind(aEffector))	{
			mEffectors.add(new DefaultEffector(aEffector, aValue));
		}else	{
			throwIllegalArgumentException(aEffector);
		}
	}
	
	/**
	 * エフェクタを追加する (Nao のエフェクタだけ)
	 * @param aEffector エフェクタ型
	 * @param aValue 数値
	 */
	public void append(EffectorKind aEffector, int aValue) throws IllegalArgumentException	{
		if(checkEffectorKind(aEffector))	{
			mEffectors.add(new DefaultEffector(aEffector, aValue));
		}else	{
			throwIllegalArgumentException(aEffector);
		}
	}
	
	/**
	 * エフェクタを追加する (Nao のエフェクタだけ)
	 * @param aEffector エフェクタ型
	 * @param aValue 数値
	 */
	public void append(EffectorKind aEffector, String... aValue) throws IllegalArgumentException	{
		if(checkEffectorKind(aEffector))	{
			mEffectors.add(new DefaultEffector(aEffector, aValue));
		}else	{
			throwIllegalArgumentException(aEffector);
		}
	}
	
	/**
	 * エフェクタを追加する (Nao のエフェクタだけ)
	 * @param aEffector エフェクタ型
	 * @param aValue 数値
	 */
	public void append(EffectorKind aEffector, String aValue) throws IllegalArgumentException	{
		if(checkEffectorKind(aEffector))	{
			mEffectors.add(new DefaultEffector(aEffector, aValue));
		}else	{
			throwIllegalArgumentException(aEffector);
		}
	}
	
	
	/* ******************************************** */
	/* EffectorCreator                              */
	/* ******************************************** */
	
	
	/**
	 * ビームを追加する
	 * @param aX x座標
	 * @param aY y座標
	 * @param aRotation 向き（度）
	 */
	public void appendBeam(double aX, double aY, double aRotation) throws IllegalArgumentException	{
		// No kind check here; whatever the creator returns is added as is.
		mEffectors.add(mCreator.createBeamEffector(aX, aY, aRotation));
	}

	/**
	 * 発言を追加する
	 * @param aMessage 発言メッセージ
	 */
	public void appendSay(String aMessage)	{
		mEffectors.add(mCreator.createSayEffector(aMessage));
	}
	
	/* ******************************************** */
	/* JointEffector                                */
	/* ******************************************** */
	/**
	 * 移動するジョイントを、角速度を指定して追加する
	 * @param aTargetJoint 対象ジョイント
	 * @param aSpeed 角速度
	 */
	public void appendJoint(Joint aTargetJoint, double aSpeed) throws IllegalArgumentException	{
		mEffectors.add(mCreator.createJointEffector(aTargetJoint, aSpeed));
	}
	
	/** 角速度の度数を割る係数 */
	private final double VELOCITY_FACTOR = 1.15;
	/**
	 * 移動するジョイントを、直接角速度で指定して追加する
	 * @param aTargetJoint 対象ジョイント
	 * @param aVelocity 角速度
	 */
	public void appendJoint(Joint aTargetJoint, AngleVelocity aVelocity) throws IllegalArgumentException	{
		// The angular velocity in degrees is divided by 1.15. For example, 23 degrees gives a
		// speed of 20.0 passed to the double overload.
		appendJoint(aTargetJoint, aVelocity.getDegree() / VELOCITY_FACTOR);
	}
	
	/* ******************************************** */
	/* Build                                        */
	/* ******************************************** */
	
	/**
	 * エフェクタを構築する
	 */
	public List<Effector> buildEffector() {
		// Returns a copy, so a later clear or append does not change a list already built. The
		// effectors themselves are shared, not copied.
		return new ArrayList<Effector>(mEffectors);
	}
	
}
