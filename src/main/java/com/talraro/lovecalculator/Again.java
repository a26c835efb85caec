package com.talraro.lovecalculator;

/**
 * The test from the start: the name screen again, with empty fields.
 */
public class Again extends InsName {
}
