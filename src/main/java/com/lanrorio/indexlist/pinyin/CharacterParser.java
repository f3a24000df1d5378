/*
 * Declares a class with no fields or methods, so it adds no behaviour.
 */
package com.lanrorio.indexlist.pinyin;

public class CharacterParser {
}
