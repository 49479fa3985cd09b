package com.quararo.m.respEntity;

/**
 * Expected profit for an amount on a loan.
 */
public class LoanInterest {
    /**
     * Defaults to 0.0, which cannot be told apart from a real zero profit.
     */
    private double interest;

    public double getInterest() {
        return interest;
    }
}
