/*
 * Echoes every raw server expression to standard output, then parses it the same way the inherited
 * LRParser does, so it can replace that parser wherever message tracing is wanted.
 */
package jp.ac.renlanex.naito;

import java.text.ParseException;
import java.util.List;

import jp.melvemex.jsade.sexpression.ExpressionParser;
import jp.melvemex.jsade.sexpression.LRParser;
import jp.melvemex.jsade.sexpression.SExpression;

/**
 * サーバからのメッセージを出力してから解析するクラス
 */
public class MessageOutParser extends LRParser implements ExpressionParser {

    @Override
    public List<SExpression> parse(String aExpression) throws ParseException {
        System.out.println( aExpression );
        return super.parse(aExpression);
    }

}
