/*
 * A ServiceDescriptor that can also supply a ServiceHandle through handle().
 */
package app.provider

import descriptors.ServiceDescriptor
import service.ServiceHandle

interface ServiceProvider : ServiceDescriptor {

    fun handle(): ServiceHandle

}
