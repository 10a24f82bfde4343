package com.dorrelix.mine.function.normal_question;

/**
 * Type of NormalQesActivity's unused qClassifyHAdapter field; the categories are shown by
 * QClassifyAdapter and QClassifyH2Adapter.
 */
public class QClassifyHAdapter {
}
