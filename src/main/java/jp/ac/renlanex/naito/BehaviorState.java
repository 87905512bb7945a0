package jp.ac.renlanex.naito;

/**
 * The agent keeps one of these in the shared static NaitoAgentUtil.state. NaitoAgent sets only
 * STABLE and STANDUP, and STANDUP keeps the stand-up motion running on every think cycle.
 */
public enum BehaviorState {
    ASHIMO,             // アシモ

    KICK_RIGHT,         	// 右からのキック
    KICK_LEFT,         	// 左からのキック
    
    STANDUP_FORWARD,	// 正面からの起き上がり(たまに使う)
    STANDUP_BACK,	// 背面からの起き上がり(基本的にはこれ)
    STANDUP,           	// 起き上がり
    
    TURN,		// 同じ位置でターンしてる
    TURN_RIGHT,	// やや右足を前に出してターン
    TURN_LEFT,	// やや左足を前に出してターン
    
    WALK,              	// 普通に歩く
    BALLWALK,           	// ボールを持って歩く
    TUNE_WALK,         	// チューンした後の歩き
    BACK_WALK,          // バックステップで歩く

    MIN_BACK,           	// ちょっとバックステップ（前進する元になる）
    SIDESTEP,     	// ボールが人に囲まれてるとき体をスライドする

    HANDUP,         		// 手を挙げ
    KICK_OFF,          	// キックオフ
    REAR_BALL,          	// ボールを持って後陣する
    
    HEAD1,		// ヘッド固定キック　第1
    HEAD2,		// ヘッド固定キック　第2
    
    STABLE,	// 退屈なときの無駄な動き 
    STOP   	// 止まってる
}
