/*
 * Contract for querying and mapping descriptor objects; it inherits areEqual from
 * DescriptorEquivalence, so an implementer supplies that comparison too. Most methods take one
 * descriptor and return a flag, a count, a J_2 or another mapped type, and the interface implies
 * no call order. Several parameter types are related through the marker interfaces in this
 * package. ScopedDescriptorMarker is a ConfirmDialog, ExtendedDescriptorMarker is a
 * DialogComponent and TypedDescriptorMarker is a SearchItemClickAction. TypedArrayList is an
 * EpisodeListFragment holding PageClient values.
 */
package reflect.descriptors;

import types.J_2;
import types.Z_2;
import types.f0_2;
import types.h0_2;
import types.q0_2;
import types.q_2;
import types.w_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public interface DescriptorMapper extends DescriptorEquivalence {

	p8.Z_2 getAnnotations(ScopedDescriptorMarker descriptor);

	boolean isOpen(ConfirmDialog descriptor);

	boolean isFinalMember(ConfirmDialog descriptor);

	boolean isValueRef(ConfirmDialog descriptor);

	boolean mayAccess(LegacyComponent classDescriptor, ConfirmDialog member);

	boolean isExternal(SearchItemClickAction descriptor);

	/**
	 * The returned Set is raw, so its element type is not checked at compile time and callers must
	 * cast the elements.
	 */
	Set getScopeNames(SearchItemClickAction descriptor);

	Z_2 getSourceInfo(DialogComponent descriptor);

	J_2 getBackingProp(SearchItemClickAction descriptor, boolean backingProperty);

	J_2 getPropertyInfo(DialogComponent propertyDescriptor);

	J_2 getDelegatePart(ExtendedDescriptorMarker descriptor);

	J_2 getOwnerInfo(DialogComponent propertyDescriptor);

	J_2 getFieldInfo(VideoPreparedListener propertyDescriptor);

	J_2 getGetterInfo(DialogComponent propertyDescriptor);

	J_2 getSetterInfo(SearchItemClickAction propertyDescriptor);

	J_2 getInitializer(ExtendedDescriptorMarker valueParameterDescriptor);

	int countParams(LegacyComponent functionDescriptor);

	boolean isTailrec(DialogComponent functionDescriptor);

	boolean isOperator(SearchItemClickAction functionDescriptor);

	boolean isInfix(SearchItemClickAction functionDescriptor);

	q0_2 getTypeParams(PageClient PageClient);

	/**
	 * From here on members carry an explicit public modifier, which changes nothing, since
	 * interface methods are public either way.
	 */
	public f0_2 mapScope(S8.b_2 scope);

	public ComponentHolder getComponentHolder(TypedDescriptorMarker classifier);

	public w_2 getTypeSpec(DialogComponent scope);

	public DialogComponent resolveAlias(DialogComponent descriptor);

	public TypedDescriptorMarker resolveClassifier(SearchItemClickAction descriptor);

	public SearchItemClickAction unwrapAlias(SearchItemClickAction descriptor);

	/**
	 * An implementation may return a TypedArrayList here, since it is an EpisodeListFragment;
	 * findIndexOf and getParameterAt accept the same type.
	 */
	public EpisodeListFragment getArgumentList(SearchItemClickAction descriptor);

	public g9.c_2 getTypeNameRef(SearchItemClickAction descriptor);

	public g9.i_2 findSourceAt(TypedDescriptorMarker descriptor);

	public boolean isLocal(ConfirmDialog descriptor);

	public boolean sameClass(ConfirmDialog a, ConfirmDialog b);

	public boolean isInline(SearchItemClickAction descriptor);

	public boolean isInlineClass(SearchItemClickAction descriptor);

	public boolean isFunInterface(TypedDescriptorMarker descriptor);

	public boolean isConst(SearchItemClickAction descriptor);

	public boolean isLateinit(DialogComponent propertyDescriptor);

	public boolean isInterfaceLike(PageClient PageClient);

	public Z_2 getSimpleTypeOfValue(SearchItemClickAction valueParameterDescriptor);

	public int findIndexOf(EpisodeListFragment propertyDescriptor);

	/**
	 * The index-taking lookups (getValueAt, getArgument, getParameterAt, getComponentAt) state no
	 * valid range, so bounds handling is left to the implementation.
	 */
	public PageClient getValueAt(SearchItemClickAction descriptor, int index);

	public PageClient getArgument(DialogComponent PageClient, int index);

	public boolean isSealed(ConfirmDialog classDescriptor);

	public h0_2 getTypeKind(DialogComponent classifier);

	public boolean isSuspend(ConfirmDialog functionDescriptor);

	public q0_2 getReceiverType(DialogComponent functionDescriptor);

	public int countArgs(DialogComponent functionDescriptor);

	/**
	 * Takes a raw ArrayList, so a TypedArrayList or any other ArrayList is accepted without
	 * element type checks.
	 */
	public q0_2 mapValueParams(ArrayList PageClients);

	public q0_2 getUpperBounds(TypedDescriptorMarker descriptor);

	public int indexOfType(ConfirmDialog descriptor);

	public boolean isDataClass(TypedDescriptorMarker descriptor);

	public boolean isReified(ConfirmDialog descriptor);

	public PageClient getParameterAt(EpisodeListFragment valueParameterDescriptor, int index);

	public LegacyComponent getComponentAt(ConfirmDialog descriptor, int index);

	public Collection<DialogComponent> getOverridden(ConfirmDialog descriptor);

	public boolean hasSetter(DialogComponent descriptor);

	public boolean isExpect(SearchItemClickAction descriptor);

	public boolean isStatic(DialogComponent descriptor);

	public boolean isPrivate(SearchItemClickAction descriptor);

	public int indexOfMember(PageClient descriptor);

	public q_2 getMetadata(SearchItemClickAction descriptor);

	/**
	 * recordMember is the only method returning void, making it a command rather than a query.
	 */
	public void recordMember(SearchItemClickAction descriptor, ConfirmDialog member);
}
