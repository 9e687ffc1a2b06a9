/*
 * Stand-in for the map SDK's marker options (the class the home container's map marks carry).
 * Nothing of it is called; it only stands for the type.
 */
package c2;

public class MarkerOptions {
}
