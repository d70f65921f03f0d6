/*
 * Part of the stand-in for the native 3D engine. Libraries.loadLibraries() loads dll3impact before
 * j3impact; in the stand-in all of the engine lives in j3impact, so this library is empty.
 */
int dll3impact_stand_in;
