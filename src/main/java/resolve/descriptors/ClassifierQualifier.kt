package resolve.descriptors

import types.TypeProjection

//描述 classifier
class ClassifierQualifier(
		val classifier: FileSaver,
		val arguments: List<TypeProjection>,
		val outer: ClassifierQualifier?
)
