/*
 * Immutable amount: multiply returns a new SFMoney, and the stored value never changes.
 */
package com.belsanex.cn.ganga.base;

import java.math.BigDecimal;

/**
 * An amount of RMB, kept in fen.
 */
public final class SFMoney
{
	private static final BigDecimal FEN_PER_YUAN = BigDecimal.valueOf(100);

	private final BigDecimal fen;

	private SFMoney(BigDecimal fen)
	{
		this.fen = fen;
	}

	public static SFMoney createFromRMBFen(BigDecimal fen)
	{
		return new SFMoney(fen);
	}

	public SFMoney multiply(BigDecimal factor)
	{
		return new SFMoney(fen.multiply(factor));
	}

	public BigDecimal valueOfRMBYuan()
	{
		// BigDecimal.divide without a scale is exact, and dividing by 100 always terminates, e.g.
		// 1999 fen gives 19.99.
		return fen.divide(FEN_PER_YUAN);
	}
}
