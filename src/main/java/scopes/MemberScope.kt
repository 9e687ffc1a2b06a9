package scopes

import names.Name

/** The members of a class or package, found by name. */
interface MemberScope {
    fun getContributedNames(): Set<Name>
}
