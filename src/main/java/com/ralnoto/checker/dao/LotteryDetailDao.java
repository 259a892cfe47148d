/*
 * Declares an empty class with no fields or methods.
 */
package com.ralnoto.checker.dao;

public class LotteryDetailDao {
}
