package app.reflect

/** A declaration container that knows its Java class. */
interface KDeclarationContainer
