package builtins.loader

import resolve.descriptors.c0_2

/**
 * Adds no members of its own; it only extends c0_2.
 */
interface BuiltInsDefinitions : c0_2
