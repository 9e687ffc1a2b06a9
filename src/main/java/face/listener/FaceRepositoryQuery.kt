/*
 * Starts a keyword search for face repositories, by default page 1 with 100 entries.
 */
package face.listener

interface FaceRepositoryQuery {
    fun queryFaceRepositories(keyword: String, page: Int = 1, pageSize: Int = 100)
}
