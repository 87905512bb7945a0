/*
 * Runs a table-driven LR parser that turns a stream of tokens into a list of S-expressions built
 * from DefaultNode and DefaultLeaf. yyparse pulls tokens one at a time from yylex, and each shift
 * pushes whatever yylval holds, so a token's value must be set through setYYLVAL before yylex
 * returns it. Each rule reduction runs one case of a switch that builds lists, nodes and leaves
 * from those stacked values. getYYVAL reads the latest such value once yyparse has returned 0. The
 * stacks and the error counter are fields, so one instance can run only one parse at a time.
 */
package jp.melvemex.jsade.sexpression;

import java.util.ArrayList;
import java.util.List;

public class AbstractParser {
    /**
     * Called with "syntax error" when an error is found outside recovery; the body is empty, so a
     * failed parse shows only as a return value of 1 from yyparse.
     */
    protected void yyerror(java.lang.String message) {
    }

    /**
     * Supplies the next token code; yyparse treats 0 or below as end of input, so this body
     * reports end of input at once.
     */
    protected int yylex() {
        return 0;
    }

    /**
     * Value of the latest token, pushed onto yyastk on each shift; it is never reset, so a token
     * returned without a new setYYLVAL call carries the previous value.
     */
    private Object yylval;
    /**
     * Result of the latest reduction: it starts as the rule's first right-hand value and may be
     * replaced by the rule's action.
     */
    private Object yyval;
    /**
     * Parallel stacks indexed by yysp: yysstk holds parser states and yyastk holds the value that
     * arrived with each state.
     */
    private Object yyastk[];
    private short yysstk[];
    /**
     * Index of the top entry, not a count; slot 0 holds the start state.
     */
    private int yysp;

    protected void setYYLVAL(Object aObject) {
        yylval = aObject;
    }

    protected Object getYYVAL() {
        return yyval;
    }

    /**
     * Doubles both stacks, e.g. 512 to 1024 slots. Callers increment yysp first and call this when
     * yysp equals the length, so copying the indexes below yysp keeps every live entry, and the
     * new top slot is written right after.
     */
    private void growStack() {
        short tmpsstk[] = new short[yysp * 2];
        Object tmpastk[] = new Object[yysp * 2];
        for (int i = 0; i < yysp; i++) {
            tmpsstk[i] = yysstk[i];
            tmpastk[i] = yyastk[i];
        }
        yysstk = tmpsstk;
        yyastk = tmpastk;
    }

    /**
     * Returns 0 on accept and 1 when error recovery empties the stack or reaches end of input
     * while discarding tokens; each call resets the stacks, the lookahead and the error counter.
     */
    public int yyparse() {
        yyastk = new Object[YYDEFAULTSTACK];
        yysstk = new short[YYDEFAULTSTACK];
        int yyn;
        int yym;
        int yystate = 0;
        // -1 means no lookahead is held; a token is read only when a state needs one.
        yychar = -1;
        int yychar1 = -1;
        yysp = 0;
        yysstk[yysp] = 0;
        yyerrflag = 0;
        for (; ; ) {
            // A zero base means the state's action does not depend on the lookahead, so the
            // default is taken without reading a token.
            if (yybase[yystate] == 0)
                yyn = yydefault[yystate];
            else {
                if (yychar < 0) {
                    // Negative and zero codes both become 0, the end-of-input symbol; codes at or
                    // past YYMAXLEX map to YYBADCH.
                    if ((yychar = yylex()) <= 0) yychar = 0;
                    yychar1 = (yychar < YYMAXLEX ? yytranslate[yychar] : YYBADCH);
                }

                // Looks the symbol up in the packed action table: the row offset plus the symbol
                // must fall in range, and yycheck must confirm the slot belongs to that symbol.
                // States below YY2TBLSTATE have a second row at yybase[state + YYNLSTATES]. A
                // YYDEFAULT entry also falls back to the state's default.
                if ((((yyn = yybase[yystate] + yychar1) >= 0 && yyn < YYLAST && yycheck[yyn] == yychar1)
                        || (yystate < YY2TBLSTATE &&
                        (yyn = yybase[yystate + YYNLSTATES] + yychar1) >= 0 && yyn < YYLAST &&
                        yycheck[yyn] == yychar1))
                        && (yyn = yyaction[yyn]) != YYDEFAULT) {
                    // Positive actions shift; negative ones reduce by rule -yyn.
                    if (yyn > 0) {
                        // shift
                        if (++yysp >= yysstk.length) {
                            growStack();
                        }
                        yysstk[yysp] = (short) (yystate = yyn);
                        yyastk[yysp] = yylval;
                        // Clearing the lookahead makes the next iteration call yylex again.
                        yychar = -1;
                        yychar1 = -1;
                        // Each shift moves one step out of error recovery.
                        if (yyerrflag > 0) yyerrflag--;
                        // Targets from YYNLSTATES up mean shift then reduce: subtracting
                        // YYNLSTATES gives the rule, e.g. a target of YYNLSTATES + 9 reduces by
                        // rule 9.
                        if (yyn < YYNLSTATES) continue;
                        // shift and reduce
                        yyn -= YYNLSTATES;
                    } else {
                        yyn = -yyn;
                    }
                } else yyn = yydefault[yystate];
            }
            // Runs reductions back to back until the resulting state is an ordinary one that needs
            // input.
            for (; ; ) {
                // accept
                if (yyn == 0) return 0;
                boolean yyparseerror = true;
                if (yyn != YYUNEXPECTED) {
                    yyparseerror = false;
                    // reduce
                    yyval = yyastk[yysp - (yym = yylen[yyn]) + 1];
                    switch (yyn) {
                        // Semantic actions by rule number; yyastk[yysp - 0] is the rightmost
                        // right-hand value.
                        case 1: {
                            yyval = (List<SExpression>) yyastk[yysp - 0];
                        }
                        break;
                        case 2: {
                            List<SExpression> texpression_ary = new ArrayList<>();
                            texpression_ary.add((SExpression) yyastk[yysp - 0]);
                            yyval = texpression_ary;
                        }
                        break;
                        // Appends to the existing list in place and passes that same list up, so
                        // one list object grows through the whole sequence.
                        case 3: {
                            ((List<SExpression>) yyastk[yysp - 1]).add((SExpression) yyastk[yysp - 0]);
                            yyval = (List<SExpression>) yyastk[yysp - 1];
                        }
                        break;
                        case 4: {
                            yyval = (Node) yyastk[yysp - 0];
                        }
                        break;
                        case 5: {
                            yyval = (Leaf) yyastk[yysp - 0];
                        }
                        break;
                        // Wraps the list one slot below the top in a node, which keeps that list
                        // object itself.
                        case 6: {
                            yyval = new DefaultNode((List<SExpression>) yyastk[yysp - 1]);
                        }
                        break;
                        // A rule with no right-hand symbols yields an empty child list, which rule
                        // 8 then fills.
                        case 7: {
                            yyval = new ArrayList<SExpression>();
                        }
                        break;
                        case 8: {
                            ((List<SExpression>) yyastk[yysp - 1]).add((SExpression) yyastk[yysp - 0]);
                            yyval = (List<SExpression>) yyastk[yysp - 1];
                        }
                        break;
                        // The value stored for this token must be a String, or the cast fails.
                        case 9: {
                            yyval = new DefaultLeaf((String) yyastk[yysp - 0]);
                        }
                        break;
                        default:
                            break;
                    } // ends switch
                    if (!yyparseerror) {
                        // Pops the rule's right-hand entries, then finds the goto state for the
                        // left-hand nonterminal from the state now on top. The lookup uses the
                        // same offset-and-check scheme as the action table, with yygdefault as the
                        // fallback.
                        yysp -= yym;
                        yyn = yylhs[yyn];
                        int yyp;
                        if ((yyp = yygbase[yyn] + yysstk[yysp]) >= 0 && yyp < YYGLAST && yygcheck[yyp] == yyn)
                            yystate = yygoto[yyp];
                        else
                            yystate = yygdefault[yyn];
                        if (++yysp >= yysstk.length) {
                            growStack();
                        }
                        yysstk[yysp] = (short) yystate;
                        yyastk[yysp] = yyval;
                    }
                }
                // error recovery
                if (yyparseerror) {
                    // A flag of 0 reports the error, while 1 or 2 skip the report; all three then
                    // set the flag to 3 and unwind.
                    switch (yyerrflag) {
                        case 0:
                            yyerror("syntax error");
                            // fall through
                        case 1:
                        case 2:
                            // Pops states until one has an action for the error token, then shifts
                            // that token with no value; an empty stack ends the parse with 1.
                            yyerrflag = 3;
                            // pop states until one can shift the error token
                            while (!(((yyn = yybase[yystate] + YYINTERRTOK) >= 0 && yyn < YYLAST && yycheck[yyn] == YYINTERRTOK)
                                    || (yystate < YY2TBLSTATE
                                    && (yyn = yybase[yystate + YYNLSTATES] + YYINTERRTOK) >= 0 && yyn < YYLAST
                                    && yycheck[yyn] == YYINTERRTOK))) {
                                if (yysp <= 0) return 1;
                                yystate = yysstk[--yysp];
                            }
                            yyn = yyaction[yyn];
                            yysstk[++yysp] = (short) (yystate = yyn);
                            break;
                        // A new error within three shifts of the last one discards the lookahead
                        // instead, and gives up with 1 at end of input.
                        case 3:
                            if (yychar1 == 0) return 1;
                            yychar = -1;
                            yychar1 = -1;
                            break;
                        default:
                            break;
                    }
                }
                // A state from YYNLSTATES up means another reduction is due, by rule yystate -
                // YYNLSTATES.
                if (yystate < YYNLSTATES) break;
                yyn = yystate - YYNLSTATES;
            }
        }
    }

    /* tables for the parser */
    static boolean yydebug;
    /**
     * Counts down from 3 after an error, one step per shift; while it is above 0, further errors
     * are not reported.
     */
    private int yyerrflag;
    private int yychar;
    /**
     * Maps raw token codes below YYMAXLEX to the parser's internal symbol numbers.
     */
    private static final byte yytranslate[] = {
            0, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            3, 4, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 1, 2,};
    public static final int YYERRTOK = 256;// error token
    public static final int ATOM = 257;
    private static final int YYBADCH = 5;
    private static final int YYMAXLEX = 258;
    private static final int YYTERMS = 5;
    private static final int YYNONTERMS = 7;

    /**
     * Packed action table, reached through yybase offsets and checked by yycheck; YYLAST is its
     * length.
     */
    private static final short yyaction[] = {
            14, 4, 0, 11,};
    private static final byte yycheck[] = {
            2, 3, 0, 4,};
    private static final int YYLAST = 4;
    private static final short yybase[] = {
            -2, -1, -2, 2, 0, 0, -2,};
    private static final int YY2TBLSTATE = 2;
    private static final short yydefault[] = {
            32767, 32767, 1, 32767, 7,};
    private static final short yygoto[] = {
            13, 8,};
    private static final byte yygcheck[] = {
            4, 4,};
    /**
     * Goto table for nonterminals, packed the same way and read through yygbase, yygcheck and
     * YYGLAST.
     */
    private static final short yygbase[] = {
            0, 0, 0, 0, -1, 0, 0,};
    private static final short yygdefault[] = {
            -32768, 2, 1, 3, 7, 9, 10,};
    /**
     * For each rule, yylhs gives the left-hand nonterminal and yylen the number of entries popped
     * on reduction.
     */
    private static final byte yylhs[] = {
            0, 3, 1, 1, 4, 4, 5,
            2, 2, 6,};

    private static final byte yylen[] = {
            1, 1, 1, 2, 1, 1, 3,
            0, 2, 1,};

    private static final int YYGLAST = 2;
    private static final int YYSTATES = 12;
    private static final int YYNLSTATES = 5;
    private static final int YYINTERRTOK = 1;

    /**
     * YYUNEXPECTED as a default action triggers error recovery; YYDEFAULT in the action table
     * means the state's default applies.
     */
    private static final int YYUNEXPECTED = 32767;
    private static final int YYDEFAULT = -32766;
    private static final int YYDEFAULTSTACK = 512;
}
