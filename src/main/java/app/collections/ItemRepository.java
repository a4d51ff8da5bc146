/*
 * Declares, with no implementation, the operations available over the collection types:
 * ViewportViewModel at the root, ItemGroup and ItemSet beneath it, PrimaryItemSet and
 * SecondaryItemSet beneath ItemSet, plus ItemEntry, EntryPosition and ItemCollection. Each
 * implementing class supplies all behavior, so callers can rely only on these signatures. Methods
 * taking ViewportViewModel accept any group or set, while others narrow the argument to ItemSet,
 * PrimaryItemSet or SecondaryItemSet. Raw Collection and ArrayList appear in some signatures, so
 * element types there are not checked at compile time.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collection;

import filters.FilterItem;
import indexes.ItemIndex;
import items.FilterViewModel;
import items.Item;
import items.ItemHeader;
import items.ItemInfo;
import items.ItemResult;
import items.ItemStats;
import items.ItemSummary;

public interface ItemRepository {
    /**
     * Both argument and result are typed ViewportViewModel, so which subtype comes back is up to
     * the implementation.
     */
    public ViewportViewModel convert(ViewportViewModel viewModel);

    public boolean queue(ItemEntry entry);

    public boolean handleChange(ItemEntry first, ItemEntry second);

    public void clearGroup(ViewportViewModel viewModel);

    public boolean debounce(ItemEntry entry);

    /**
     * The EntryPosition returned here is the type that state and distinctBy take as input.
     */
    public EntryPosition intercept(ItemEntry entry, int index);

    public boolean groupOriginals(ItemEntry entry);

    public boolean set(PrimaryItemSet set);

    public Item title(ItemCollection collection, int index);

    public ItemResult setRoutes(ItemGroup group);

    public boolean isActive(ViewportViewModel viewModel);

    public Item newCompositeEntry(ItemSet set, int index);

    public int state(EntryPosition position);

    public Item itemAt(ViewportViewModel viewModel, int index);

    public boolean distinctBy(EntryPosition position, ItemEntry entry);

    public ItemHeader headerOf(PrimaryItemSet set);

    public int parseOpaRoleClause(PrimaryItemSet set);

    public boolean checkSet(ItemSet set);

    public boolean isEmpty(ItemSet set);

    public ItemHeader headerOfItem(Item item);

    public int parseAprilBlobId(ItemCollection collection);

    public ItemSummary summaryOf(ItemSet set);

    public ItemResult reset(ItemSet set);

    public Item onlyOnLeft(FilterItem filter);

    public boolean or(Item item);

    public PrimaryItemSet discover(ItemSet set);

    public ItemIndex index(PrimaryItemSet set);

    public int indexOf(Item item);

    public boolean isReadOnly(ItemEntry entry);

    /**
     * The result is a raw Collection, so callers must cast its elements.
     */
    public Collection sortedWith(ItemSet set);

    public void resetSet(ItemSet set);

    public ItemResult open(ItemSet set, boolean flag);

    public boolean isEmptyEntry(ItemEntry entry);

    public boolean isLocked(ItemEntry entry);

    public FilterViewModel filterOf(ItemSet set);

    public boolean onlyOnRight(ItemSet first, ItemSet second);

    public ItemCollection secureFirst(ItemSet set);

    public ItemResult openView(ViewportViewModel viewModel);

    public int parseEzrouterStaggerStats(ViewportViewModel viewModel);

    public Collection nextHops(ItemEntry entry);

    public boolean truncate(ViewportViewModel viewModel);

    public int parseEzrouterFixedStats(ItemEntry entry);

    public void releaseSet(ItemSet set);

    public ItemResult write(ItemGroup group);

    public boolean isBound(ItemSet set);

    public ItemSet from(ViewportViewModel viewModel);

    public void addEntryToSet(ItemSet set, ItemEntry entry);

    public boolean profile(ItemEntry entry);

    public ItemSet lookup(ViewportViewModel viewModel);

    public ItemStats firstDupValue(ViewportViewModel viewModel);

    /**
     * Takes a raw ArrayList; nothing at compile time constrains what the list holds.
     */
    public ItemHeader newSurface(ArrayList list);

    public boolean youtube(ViewportViewModel viewModel);

    public boolean playlist(ItemSet set);

    public boolean empty(PrimaryItemSet set);

    public ItemHeader build(ViewportViewModel viewModel);

    public ItemResult commit(SecondaryItemSet set);

    public ItemEntry cached(ViewportViewModel viewModel);

    public ItemInfo isArchived(ViewportViewModel viewModel);

    public boolean tombstone(ItemSet set);

    public boolean valid(ItemHeader header);
}
