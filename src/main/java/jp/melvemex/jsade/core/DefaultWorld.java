/*
 * Collects one turn of perceptor data through visitor methods and answers queries about it. Joint,
 * gyro and foot-force data go straight to the ModelManager. Game state, time and team side are
 * kept in fields, and heard messages accumulate in a list. The latest See data sits in a wrapper
 * that asks the calculator for any landmark the data lacks. From the corner landmarks it derives
 * court axes, cached until the next setUpTurn, and with those and the goal flags it answers own
 * and opponent directions and goal midpoints once a side is known.
 */
package jp.melvemex.jsade.core;

import java.util.ArrayList;
import java.util.List;

import jp.melvemex.jsade.model.ModelManager;
import jp.melvemex.jsade.perceptor.ForceResistancePerceptor;
import jp.melvemex.jsade.perceptor.GameState;
import jp.melvemex.jsade.perceptor.GameStatePerceptor;
import jp.melvemex.jsade.perceptor.GyroPerceptor;
import jp.melvemex.jsade.perceptor.HearPerceptor;
import jp.melvemex.jsade.perceptor.HingeJointPerceptor;
import jp.melvemex.jsade.perceptor.SeeObject;
import jp.melvemex.jsade.perceptor.SeeObjectType;
import jp.melvemex.jsade.perceptor.SeePerceptor;
import jp.melvemex.jsade.perceptor.TimePerceptor;

import org.apache.commons.math.geometry.Vector3D;

/**
 * Worldのデフォルト実装
 */
public class DefaultWorld implements World {
	/** ゲーム状態 */
	private GameState mGameState;
	/** ゲーム開始からの経過時間 */
	private double mGameStateTime;
	/** Model管理 */
	private ModelManager mModelManager;
	/** Sim経過時間 */
	private double mGameTime;
	/** 見た物体（見えない物体は補間） */
	private WrappedSeePerceptor mSeePerceptor;
	/** 聞いた情報 */
	private List<HearPerceptor> mHears;


	/**
	 * コンストラクタ
	 * @param aManager モデル管理オブジェクト
	 * @param aSeeObjectCalculator 見えない物体を補間する物
	 */
	public DefaultWorld(ModelManager aManager, AbstractSeeObjectCalculator aSeeObjectCalculator) {
		mModelManager = aManager;
		mHears = new ArrayList<HearPerceptor>();
		// One wrapper lives as long as the world; each See visit only swaps its base data.
		mSeePerceptor = new WrappedSeePerceptor(aSeeObjectCalculator);
	}

	/** 見えない物体を補間するSeePerceptor */
	private static class WrappedSeePerceptor extends SeePerceptor {
		/** 補間を行うオブジェクト */
		AbstractSeeObjectCalculator mCalculator;
		/** 実データ */
		private SeePerceptor mBase = null;

		/**
		 * コンストラクタ
		 * @param aCalculator 補間を行うオブジェクト
		 */
		public WrappedSeePerceptor(AbstractSeeObjectCalculator aCalculator) {
			mCalculator = aCalculator;
		}

		/**
		 * Reported objects take priority, and the calculator is asked only for types the base
		 * returns null for. It receives mBase, the raw data, not this wrapper, so the shown
		 * calculators build estimates only from reported objects.
		 */
		@Override
		public SeeObject getSeeObject(SeeObjectType aType) {
			// Any lookup before the first See visit fails here, and this includes getBall and the
			// unit vector and goal getters, which all go through getSeeObject.
			if (mBase == null) {throw new IllegalStateException("SeePerceptorがセットされていません");}
			SeeObject tResult = mBase.getSeeObject(aType);
			if (tResult == null) {
				return mCalculator.calcSeeObject(aType, mBase);
			} else {
				return tResult;
			}
		}

		/**
		 * ベース計算値の設定
		 * @param aPerceptor 実データー
		 */
		public void setBase(SeePerceptor aPerceptor) {
			mBase = aPerceptor;
			// The calculator is reset each time a new frame is set, before any lookup against that
			// frame.
			mCalculator.reset();
		}
	}

	/**
	 * @see jp.melvemex.jsade.core.World#setUpTurn()
	 */
	public void setUpTurn() {
		mModelManager.setUpTurn();
		// Clearing the cached axes makes the first getter call of this turn rebuild them from this
		// turn's landmarks. See data visited without a setUpTurn in between leaves the old axes in
		// place.
		mUnitVectorX = null;
		mUnitVectorY = null;
		mUnitVectorZ = null;
	}

	/**
	 * @see jp.melvemex.jsade.core.World#tearDownTurn()
	 */
	public void tearDownTurn() {
		// Messages gathered by visit(HearPerceptor) during the turn are dropped here, so getHears
		// reflects the current turn only.
		mHears.clear();
		mModelManager.tearDownTurn();
	}

	// ---- Game State ----

	/**
	 * ゲーム状態を返します
	 * @return ゲーム状態
	 */
	public GameState getGameState() { return mGameState; }

	/**
	 * ゲーム開始からの経過時間を返します
	 * @return 経過時間
	 */
	public double getGameStateTime() { return mGameStateTime; }

	// ---- Model ----

	/**
	 * @see jp.melvemex.jsade.core.World#getModelManager()
	 */
	public ModelManager getModelManager() { return mModelManager; }

	/**
	 * @see jp.melvemex.jsade.core.World#createPlayer()
	 */
	public Player createPlayer() { return mModelManager.createPlayer(); }

	// ---- See Object ---

	/**
	 * @see jp.melvemex.jsade.core.World#getSeeObject(jp.melvemex.jsade.perceptor.SeeObjectType)
	 */
	public SeeObject getSeeObject(SeeObjectType aType) {
		return mSeePerceptor.getSeeObject(aType);
	}


	/**
	 * @see jp.melvemex.jsade.core.World#getSeePlayers()
	 */
	public List<SeeObject> getSeePlayers() { return mSeePerceptor.getPlayers(); }

	/**
	 * @see jp.melvemex.jsade.core.World#getBall()
	 */
	public SeeObject getBall() {
		return getSeeObject(SeeObjectType.BALL);
	}

	/**
	 * ボールが見えてるか判定します
	 * @return 見えているか
	 */
	public boolean canSeeBall() {
		SeeObject tBall = getBall();
		// A null result or a ball at distance exactly 0.0 counts as not seen.
		return (tBall != null && tBall.getDistance() != 0.0);
	}
	
	// ---- Time ----
	
	/**
	 * @see jp.melvemex.jsade.core.World#getTime()
	 */
	public double getTime() {
		return mGameTime;
	}
	
	// ---- Hear List ----
	
	/**
	 * @see jp.melvemex.jsade.core.World#getHears()
	 */
	public List<HearPerceptor> getHears() {
		// A copy is returned, so the caller's list survives the clear in tearDownTurn, and
		// additions to it do not reach the world's list.
		return new ArrayList<HearPerceptor>(mHears);
	}
	
	// ---- Setter for Perceptor ----

	/**
	 * @see jp.melvemex.jsade.core.World#visit(jp.melvemex.jsade.perceptor.HingeJointPerceptor)
	 */
	public void visit(HingeJointPerceptor aAcceptor) {
		this.mModelManager.modifyModel(aAcceptor);
	}

	/**
	 * @see jp.melvemex.jsade.core.World#visit(jp.melvemex.jsade.perceptor.GameStatePerceptor)
	 */
	public void visit(GameStatePerceptor aAcceptor) {
		this.mGameState = aAcceptor.getState();
		this.mGameStateTime = aAcceptor.getTimeSpan();
		// The side changes only when the message carries a team. Once set, mHasTeam stays true,
		// and a later message without a team keeps the last side.
		if (aAcceptor.hasTeam()) {
			mHasTeam = true;
			mIsLeft = aAcceptor.isLeft();
		}
	}

	/**
	 * @see jp.melvemex.jsade.core.World#visit(jp.melvemex.jsade.perceptor.SeePerceptor)
	 */
	public void visit(SeePerceptor aAcceptor) {
		this.mSeePerceptor.setBase(aAcceptor);
	}

	/**
	 * @see jp.melvemex.jsade.core.World#visit(jp.melvemex.jsade.perceptor.TimePerceptor)
	 */
	public void visit(TimePerceptor aAcceptor) {
		this.mGameTime = aAcceptor.getValue();
	}

	/**
	 * @see jp.melvemex.jsade.core.World#visit(jp.melvemex.jsade.perceptor.GyroPerceptor)
	 */
	public void visit(GyroPerceptor aAcceptor) {
		this.mModelManager.modifyModel(aAcceptor);
	}

	/**
	 * @see jp.melvemex.jsade.core.World#visit(jp.melvemex.jsade.perceptor.ForceResistancePerceptor)
	 */
	public void visit(ForceResistancePerceptor aAcceptor) {
		this.mModelManager.modifyModel(aAcceptor);
	}

	/**
	 * @see jp.melvemex.jsade.core.World#visit(jp.melvemex.jsade.perceptor.HearPerceptor)
	 */
	public void visit(HearPerceptor aAcceptor) {
		mHears.add(aAcceptor);
	}
	
	// ---- Court system ----

	/** 単位ベクトル */
	private Vector3D mUnitVectorX = null;
	private Vector3D mUnitVectorY = null;
	private Vector3D mUnitVectorZ = null;

	/**
	 * @see jp.melvemex.jsade.core.World#getUnitVectorX()
	 */
	public Vector3D getUnitVectorX() {
		// All three getters share calcUnitVectors, so the first call fills every axis. If the
		// calculation bails out, the fields stay null and each later call retries it.
		if (mUnitVectorX == null) {
			calcUnitVectors();
		}
		return mUnitVectorX;
	}

	/**
	 * @see jp.melvemex.jsade.core.World#getUnitVectorY()
	 */
	public Vector3D getUnitVectorY() {
		if (mUnitVectorY == null) {
			calcUnitVectors();
		}
		return mUnitVectorY;
	}

	/**
	 * @see jp.melvemex.jsade.core.World#getUnitVectorZ()
	 */
	public Vector3D getUnitVectorZ() {
		if (mUnitVectorZ == null) {
			calcUnitVectors();
		}
		return mUnitVectorZ;
	}


	/**
	 * 単位ベクトルの計算
	 */
	private void calcUnitVectors() {
		Vector3D tF1L = this.getSeeObject(SeeObjectType.LEFT_FIELD_1).getVector();
		Vector3D tF1R = this.getSeeObject(SeeObjectType.RIGHT_FIELD_1).getVector();
		Vector3D tF2L = this.getSeeObject(SeeObjectType.LEFT_FIELD_2).getVector();
		// When any landmark vector is null, the axes stay null and the getters return null.
		if (tF1L == null || tF2L == null || tF1R == null) {
			return;
		}
		// X runs from the first left corner to the first right corner, Y from the second left
		// corner to the first, and Z is their cross product, perpendicular to both. Each is
		// normalized only when its norm is nonzero, so a zero vector is returned as it is.
		mUnitVectorX = tF1R.subtract(tF1L);
		if(mUnitVectorX.getNorm() != 0) {
			mUnitVectorX = mUnitVectorX.normalize();
		}
		mUnitVectorY = tF1L.subtract(tF2L);
		if(mUnitVectorY.getNorm() != 0) {
			mUnitVectorY = mUnitVectorY.normalize();
		}
		mUnitVectorZ = Vector3D.crossProduct(mUnitVectorX, mUnitVectorY);
		if(mUnitVectorZ.getNorm() != 0) {
			mUnitVectorZ = mUnitVectorZ.normalize();
		}
	}

	// ---- field system ----

	/** チームが決まっているか */
	private boolean mHasTeam = false;
	/** 左サイドか */
	private boolean mIsLeft = true;

	/**
	 * @see jp.melvemex.jsade.core.World#hasTeam()
	 */
	public boolean hasTeam() {
		return mHasTeam;
	}

	/**
	 * @see jp.melvemex.jsade.core.World#isLeft()
	 */
	public boolean isLeft() {
		return mIsLeft;
	}

	/**
	 * @see jp.melvemex.jsade.core.World#isRight()
	 */
	public boolean isRight() {
		// Until a team arrives, mIsLeft keeps its default true and this returns false, which is
		// why the field and goal methods check hasTeam first.
		return !mIsLeft;
	}
	
	// ---- own context ----

	/**
	 * @see jp.melvemex.jsade.core.World#getMyFieldUnitVector()
	 */
	public Vector3D getMyFieldUnitVector() {
		// X points from the left corner toward the right one, so a left team's own half lies along
		// -X.
		if (!hasTeam()) {return null;}
		if (isLeft()) {
			return this.getUnitVectorX().negate();
		} else {
			return this.getUnitVectorX();
		}
	}

	/**
	 * @see jp.melvemex.jsade.core.World#getMyGoalVector()
	 */
	public Vector3D getMyGoalVector() {
		if (!hasTeam()) {return null;}
		Vector3D tVector1 = null;
		Vector3D tVector2 = null;
		if (isLeft()) {
			tVector1 = this.getSeeObject(SeeObjectType.LEFT_GOAL_1).getVector();
			tVector2 = this.getSeeObject(SeeObjectType.LEFT_GOAL_2).getVector();
		} else {
			tVector1 = this.getSeeObject(SeeObjectType.RIGHT_GOAL_1).getVector();
			tVector2 = this.getSeeObject(SeeObjectType.RIGHT_GOAL_2).getVector();
		}
		// The goal point is the midpoint of the two flags: flags at x = 1 and x = 3 give (1 + 3) ×
		// 0.5 = 2.
		return tVector1.add(tVector2).scalarMultiply(0.5);
	}

	/**
	 * @see jp.melvemex.jsade.core.World#getOpponentFieldUnitVector()
	 */
	public Vector3D getOpponentFieldUnitVector() {
		if (!hasTeam()) {return null;}
		// Mirror of getMyFieldUnitVector: the opponent's half is +X for a left team and -X for a
		// right one.
		if (isRight()) {
			return this.getUnitVectorX().negate();
		} else {
			return this.getUnitVectorX();
		}
	}


	/**
	 * @see jp.melvemex.jsade.core.World#getOpponentGoalVector()
	 */
	public Vector3D getOpponentGoalVector() {
		if (!hasTeam()) {return null;}
		Vector3D tVector1 = null;
		Vector3D tVector2 = null;
		// The opponent goal is the other side's flag midpoint, so a right team gets the left
		// flags.
		if (isRight()) {
			tVector1 = this.getSeeObject(SeeObjectType.LEFT_GOAL_1).getVector();
			tVector2 = this.getSeeObject(SeeObjectType.LEFT_GOAL_2).getVector();
		} else {
			tVector1 = this.getSeeObject(SeeObjectType.RIGHT_GOAL_1).getVector();
			tVector2 = this.getSeeObject(SeeObjectType.RIGHT_GOAL_2).getVector();
		}
		return tVector1.add(tVector2).scalarMultiply(0.5);
	}

}
