/*
 * Produces a SceneComponent; Scene.createComponent calls create on each request.
 */
package scene.manager

interface SceneFactory {
    fun create():SceneComponent
}
