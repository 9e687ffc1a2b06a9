package builtins.loader

import resolve.descriptors.ClassDescriptorHolder

/**
 * Adds no members of its own; it only extends ClassDescriptorHolder.
 */
interface BuiltInsDefinitions : ClassDescriptorHolder
