package lordelix.modsystem.navigation.frequency;

/**
 * A channel of the VOR/ILS band: ID 0..199 is 108.00 + 0.05·ID MHz, so 40 is 110.00 MHz. A
 * negative ID means no frequency.
 */
public class FrequencyID {
	/**
	 * The number of channels, 108.00 to 117.95 MHz.
	 */
	private static final int CHANNELS = 200;

	/**
	 * Not range-checked here; only Add wraps the ID into 0..199.
	 */
	public final int ID;

	public FrequencyID(int ID) {
		this.ID = ID;
	}

	/**
	 * In MHz. Worked out in hundredths first, so 110.05 prints as 110.05.
	 */
	public double getFreqency() {
		// ID 199 gives (10800 + 995) / 100 = 117.95.
		return (10800 + 5 * ID) / 100.0D;
	}

	/**
	 * Steps by delta channels and wraps within the band: 199 + 1 gives 0, 0 - 20 gives 180.
	 */
	public FrequencyID Add(int delta) {
		// floorMod rather than %, so a step below 0 wraps to the top: -1 % 200 is -1, but floorMod
		// gives 199.
		return new FrequencyID(Math.floorMod(ID + delta, CHANNELS));
	}

	/**
	 * Equality is by ID alone, so equal channels match as map keys; hashCode agrees with it.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof FrequencyID && ((FrequencyID) obj).ID == ID;
	}

	@Override
	public int hashCode() {
		return ID;
	}
}
