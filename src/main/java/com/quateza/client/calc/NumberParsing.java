/*
 * Turns a typed price or quantity into a double. parse trims the text, tokenize splits it into
 * operands and operators, evaluate applies * and / before + and -, and parseNumber reads each
 * operand with its optional commas, decimals and k/m/b suffix. Any malformed piece, or a division
 * by zero, makes the whole result null.
 */
package com.quateza.client.calc;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.jspecify.annotations.Nullable;

/**
 * Parses user-entered price/quantity strings, including shorthand suffixes
 * (1k, 2.5m, 1b) and simple arithmetic (1k + 500).
 */
@Environment(EnvType.CLIENT)
public final class NumberParsing {
    /**
     * Allows an optional leading minus, a first digit, then digits or commas in any position, an
     * optional fraction and a case-insensitive k, m or b suffix; for example, 1,000.5k matches.
     */
    private static final Pattern NUMBER = Pattern.compile("(?i)^-?[0-9][0-9,]*(\\.[0-9]+)?([kmb])?$");

    private NumberParsing() {}

    public static @Nullable Double parse(String raw) {
        if (raw == null) return null;
        String text = raw.trim();
        if (text.isEmpty()) return null;

        List<String> tokens = tokenize(text);
        if (tokens.isEmpty()) return null;

        return evaluate(tokens);
    }

    private static List<String> tokenize(String text) {
        List<String> out = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        // True at the start and after each operator, so a minus there joins the next operand: 3*-2
        // becomes 3, *, -2.
        boolean expectOperand = true;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Whitespace is dropped even inside numbers, so "1 000" reads as 1000.
            if (Character.isWhitespace(c)) continue;
            if (c == '+' || c == '-' || c == '*' || c == '/') {
                // A minus where an operand is expected is a sign, not an operator.
                if (c == '-' && expectOperand) {
                    current.append(c);
                    continue;
                }
                if (current.length() > 0) {
                    out.add(current.toString());
                    current.setLength(0);
                }
                out.add(String.valueOf(c));
                expectOperand = true;
            } else {
                // Any other character joins the operand and is only checked later by parseNumber.
                current.append(c);
                expectOperand = false;
            }
        }
        if (current.length() > 0) out.add(current.toString());
        return out;
    }

    private static @Nullable Double evaluate(List<String> tokens) {
        // Build the value/operator list and run multiplication/division first.
        Double first = parseNumber(tokens.get(0));
        if (first == null) return null;

        List<Double> numbers = new ArrayList<>();
        List<Character> ops = new ArrayList<>();
        numbers.add(first);
        // Tokens alternate operand and operator. A trailing operator, as in "5+", fails the bounds
        // check. Two operators in a row fail because the second is parsed as a number.
        for (int i = 1; i < tokens.size(); i += 2) {
            if (i + 1 >= tokens.size()) return null;
            char op = tokens.get(i).charAt(0);
            Double value = parseNumber(tokens.get(i + 1));
            if (value == null) return null;
            ops.add(op);
            numbers.add(value);
        }

        // Pass 1: * and /
        List<Double> reducedNumbers = new ArrayList<>();
        List<Character> reducedOps = new ArrayList<>();
        double acc = numbers.get(0);
        // Folds each run of * and / into acc and pushes it when a + or - appears; 2+3*4-6/2
        // reduces to 2, 12, 3 with ops + and -, and then to 11.
        for (int i = 0; i < ops.size(); i++) {
            char op = ops.get(i);
            double next = numbers.get(i + 1);
            if (op == '*') {
                acc *= next;
            } else if (op == '/') {
                if (next == 0) return null;
                acc /= next;
            } else {
                reducedNumbers.add(acc);
                reducedOps.add(op);
                acc = next;
            }
        }
        reducedNumbers.add(acc);

        // Pass 2: + and -
        double result = reducedNumbers.get(0);
        for (int i = 0; i < reducedOps.size(); i++) {
            char op = reducedOps.get(i);
            double next = reducedNumbers.get(i + 1);
            result = op == '+' ? result + next : result - next;
        }
        return result;
    }

    private static @Nullable Double parseNumber(String token) {
        Matcher m = NUMBER.matcher(token);
        if (!m.matches()) return null;
        String suffix = m.group(2);
        // Strips the suffix before parsing: 2.5m gives 2.5, which is then multiplied by 1,000,000.
        String numberPart = suffix == null ? token : token.substring(0, token.length() - suffix.length());
        double value;
        try {
            value = Double.parseDouble(numberPart.replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
        if (suffix != null) {
            value *= switch (Character.toLowerCase(suffix.charAt(0))) {
                case 'k' -> 1_000d;
                case 'm' -> 1_000_000d;
                case 'b' -> 1_000_000_000d;
                default -> 1d;
            };
        }
        return value;
    }
}
