/*
 * Holds a coroutine Job in a private field and exposes no members.
 */
package asyncbuilder

import kotlinx.coroutines.Job

class JobHolder(private val job: Job)
