// Stands in for kotlin-reflect's internal CallableMemberDescriptor (not on the classpath), as the merged GaltaVioSdk uses it.
package reflection

interface MemberDescriptor {
    fun setOverriddenDescriptors(overriddenDescriptors: Collection<MemberDescriptor>)
}
