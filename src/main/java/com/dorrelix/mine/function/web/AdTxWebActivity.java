package com.dorrelix.mine.function.web;

/**
 * The page behind a banner, marquee or ad tap; shows it like AdWebActivity ("adUrl", "adTitle").
 */
public class AdTxWebActivity extends AdWebActivity {
}
