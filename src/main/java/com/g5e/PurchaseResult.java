/*
 * Purchase outcomes exchanged with native code as ordinals; an out-of-range ordinal, such as 3 or
 * -1, maps to CANCELED.
 */
package com.g5e;

public enum PurchaseResult
{
	PURCHASED,
	CANCELED,
	REFUNDED;
	
	public static PurchaseResult valueOf(int ordinal)
	{
		PurchaseResult[] values = PurchaseResult.values();
		return ordinal >= 0 && ordinal < values.length ? values[ordinal] : CANCELED;
	}
}
