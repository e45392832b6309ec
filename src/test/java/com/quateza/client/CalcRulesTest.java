/*
 * Calls the parser, the money display modes and the profit formulas directly, with no game
 * started. Each assertion pins one input to its exact result, or to null where the input is
 * refused.
 */
package com.quateza.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.quateza.client.calc.NumberParsing;
import com.quateza.client.calc.ProcessMode;
import com.quateza.client.calc.ProfitCalculator;
import com.quateza.client.settings.MoneyDisplayMode;

import org.junit.jupiter.api.Test;

/** The rules under the calculator's results: number parsing, money formatting and the profit formulas' limits. */
class CalcRulesTest {
    @Test
    void numberParsing() {
        // A k suffix scales by 1,000 before the sum, giving 1,000 + 500.
        assertEquals(1_500.0, NumberParsing.parse("1k + 500"));
        assertEquals(2_500_000.0, NumberParsing.parse("2.5M"));
        assertEquals(1_234.5, NumberParsing.parse(" 1,234.5 "));
        // Multiplication comes first: 2 + 12, not 5 × 4.
        assertEquals(14.0, NumberParsing.parse("2 + 3 * 4"));
        // Division comes first: 10 − 6 = 4, where left to right would give −1.
        assertEquals(4.0, NumberParsing.parse("10 - 12 / 2"));
        assertEquals(-5.0, NumberParsing.parse("-5"));
        // A minus right after an operator is read as a sign.
        assertEquals(8.0, NumberParsing.parse("5 - -3"));
        // Division by zero is refused with null, as are a dangling operator, two decimal points,
        // letters and blank input.
        assertNull(NumberParsing.parse("5 / 0"));
        assertNull(NumberParsing.parse("5 *"));
        assertNull(NumberParsing.parse("1.2.3"));
        assertNull(NumberParsing.parse("abc"));
        assertNull(NumberParsing.parse("  "));
    }

    @Test
    void moneyDisplayModes() {
        // UNROUNDED still rounds to whole dollars and groups thousands with commas.
        assertEquals("$1,235", MoneyDisplayMode.UNROUNDED.format(1_234.56));
        assertEquals("$12,000", MoneyDisplayMode.THOUSAND.format(12_345));
        // The sign goes after the dollar sign, and −2.6 million goes to the nearest million, −3
        // million.
        assertEquals("$-3,000,000", MoneyDisplayMode.MILLION.format(-2_600_000));
        // 999 is shown as it is, not rounded up to $1,000.
        assertEquals("$999", MoneyDisplayMode.THOUSAND.format(999));
        assertEquals("$1.5k", MoneyDisplayMode.ABBREVIATED.format(1_500));
        // ABBREVIATED keeps one decimal even when it is zero, and below 1,000 it adds no suffix
        // but still shows one decimal.
        assertEquals("$3.0b", MoneyDisplayMode.ABBREVIATED.format(3e9));
        assertEquals("$-2.5k", MoneyDisplayMode.ABBREVIATED.format(-2_500));
        assertEquals("$999.0", MoneyDisplayMode.ABBREVIATED.format(999));
    }

    @Test
    void profitCalculatorLeavesCraftModesAndWrongValueCountsOut() {
        assertEquals(2, ProfitCalculator.fieldsFor(ProcessMode.CRAFT).length);
        assertEquals(3, ProfitCalculator.fieldsFor(ProcessMode.BOTH).length);
        // BOTH is given as many values as its three fields and still gets null.
        for (ProcessMode mode : new ProcessMode[] {ProcessMode.CRAFT, ProcessMode.BOTH}) {
            assertNull(ProfitCalculator.compute(mode, new double[] {1, 2, 3}));
            assertNull(ProfitCalculator.revenue(mode, new double[] {1, 2, 3}));
        }
        // In the panel BASE has three fields and SMELT four, so two and three values give null.
        assertNull(ProfitCalculator.compute(ProcessMode.BASE, new double[] {1, 2}));
        assertNull(ProfitCalculator.revenue(ProcessMode.BASE, new double[] {1, 2}));
        assertNull(ProfitCalculator.compute(ProcessMode.SMELT, new double[] {1, 2, 3}));
        assertNull(ProfitCalculator.revenue(ProcessMode.SMELT, new double[] {1, 2, 3}));
    }
}
