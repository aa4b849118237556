package ng.jiji.app.ui.base.adapter

interface Item {
    /**
     * @return type of the item, i.e. layout id
     */
    val type: Int

    /**
     * Identity check used by the diff; contentSameAs then decides whether a matching item changed.
     */
    fun idSameAs(other: Item): Boolean
    fun contentSameAs(other: Item): Boolean
}
