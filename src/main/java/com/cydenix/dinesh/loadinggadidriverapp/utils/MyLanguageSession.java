package com.cydenix.dinesh.loadinggadidriverapp.utils;

/**
 * Only its type is used: the language comes from DataManager.getLanguage().
 */
public class MyLanguageSession {
}
