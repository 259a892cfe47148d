package com.ralnoto.checker;

/** Answers of the results server for the tests: two draws, and three prize lines of draw 8. */
public final class ServedResults {
    /**
     * Draws 7 and 8 have different types, so Home shows a different image for each.
     */
    public static final String DRAWS = "{\"value\":["
            + "{\"LotteryEventID\":\"7\",\"LotteryType\":\"ዝሆን\",\"dateEthiopian\":\"01/04/2011\",\"lotterySerialNumber\":\"1350\"},"
            + "{\"LotteryEventID\":\"8\",\"LotteryType\":\"ሌላ\",\"dateEthiopian\":\"15/04/2011\",\"lotterySerialNumber\":\"1351\"}]}";
    /**
     * All three lines belong to draw 8. The numbers end in 3, 0 and 3, so two fall under last
     * digit 3 and one under 0.
     */
    public static final String PRIZES = "{\"value\":["
            + "{\"jackpotId\":\"1\",\"LotteryEventId\":\"8\",\"number\":\"0452183\",\"prize\":\"1,000\"},"
            + "{\"jackpotId\":\"2\",\"LotteryEventId\":\"8\",\"number\":\"1239900\",\"prize\":\"500\"},"
            + "{\"jackpotId\":\"3\",\"LotteryEventId\":\"8\",\"number\":\"7766543\",\"prize\":\"100\"}]}";
}
