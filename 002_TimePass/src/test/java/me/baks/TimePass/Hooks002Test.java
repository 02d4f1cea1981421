package me.baks.TimePass;

/**
 * 001's test of the hook plug-ins, here through 002's classes.
 */
class Hooks002Test extends HooksTest {
}
