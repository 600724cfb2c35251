package lordelix.modcore.commonver;

/**
 * The letter after a runway number: none, left, left-centre, centre, centre-right, right.
 */
public enum EnumRunwaySide {
	/**
	 * NON comes first, then the letters from left to right.
	 */
	NON, L, LC, C, CR, R
}
