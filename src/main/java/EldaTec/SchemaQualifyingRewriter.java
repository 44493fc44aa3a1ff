/*
 * Rewrites object names in a metadata tree, either stripping catalog and schema qualifiers (modes
 * 1 and 2) or adding them (modes 3, 4 and 5). visit first walks composite nodes. For nodes that
 * are a Statement or have no target, it then rewrites columns, targets, WHERE and HAVING; for
 * other nodes it rewrites the target and the select list. rewriteSelectItem and visit call each
 * other, so a name whose table part is itself metadata is wrapped in a temporary TempTableDef and
 * visited. The nested SchemaAliasRewriter is the rule handed to TreeRewriter for expression trees,
 * and setSchema keeps its schema in step with the visitor's.
 */
package EldaTec;

final class SchemaQualifyingRewriter extends AbstractVisitor {

    /**
     * Chooses between stripping (1 or 2) and qualifying (any other value), both in visit and in
     * rewriteSelectItem.
     */
    private int mode;
    /**
     * Rule used for column, WHERE, HAVING and link field-list trees; built once in the
     * constructor.
     */
    private SchemaAliasRewriter rewriter;
    private String catalog = null; //used when fully qualifying Identities
    /**
     * Starts as DefaultSchema, so qualifying modes have a schema even before setSchema is called.
     */
    private String schema = "DefaultSchema"; //used when fully qualifying Identities

    /**
     * Rule passed to TreeRewriter.rewrite: matches picks the nodes and rewrite produces their
     * replacement, using its own mode, catalog and schema rather than the visitor's fields.
     */
    static class SchemaAliasRewriter implements NodeRewriteRule {

        private int mode;
        private String catalog = null;
        /**
         * Null until setSchema is called, so qualifyNames receives null as the schema until then.
         */
        private String schema = null;

        public SchemaAliasRewriter(int mode) {
            super();
            this.mode = mode;
        }

        public void setSchema(String schema) {
            this.schema = schema;
        }

        @Override
        public boolean matches(Expression self, Expression parent) {
            // Non-identifiers never match, which is what lets rewrite cast to Identifier without a
            // check.
            if (!(self instanceof Identifier)) return false;
            ObjectName name = ((Identifier)self).getObjectName();
            // Mode 4 matches a name missing either catalog or schema; mode 3 matches only a name
            // missing both; modes 1 and 2 match any non-null name. Example: the schema-only name
            // sales.t matches in mode 4 but not in mode 3.
            if (name != null && (name.getCatalog() == null || name.getSchema() == null) && mode == 4)   return true;
            if (name != null && (name.getCatalog() == null && name.getSchema() == null) && mode == 3)   return true;
            if (name != null && (mode == 1 || mode == 2)) return true;
            return false;
        }

        /**
         * Get a new expression based on the current expression,
         * with modifications to the query, as defined by the rule.
         *
         * @param self The current expression being inspected
         * @param parent The parent to the current expression
         * @return A new expression, possibly the same as the input
         */
        @Override
        public Expression rewrite(Expression self, Expression parent) {
            Identifier identifier = (Identifier)self;
            ObjectName aliased = null;
            // Splits on the same mode test as the visitor, so identifiers inside expressions get
            // the same treatment as metadata names.
            if (mode == 1 || mode == 2) {
                aliased = stripQualifiers(mode, identifier.getObjectName());
            } else {
                aliased = qualifyNames(mode, identifier.getObjectName(),catalog,schema);
            }
            // A new Identifier, keeping type, label, scope and position, is built only when the
            // helper returned a different instance. An unchanged name yields the very same
            // Identifier, so reference checks such as those in visit see no change.
            if (aliased != identifier.getObjectName()) return new Identifier(aliased, identifier.getType(), identifier.getLabel(), identifier.getScope(), identifier.getPosition());
            return identifier;
        }

        /**
         * Removes qualifiers from the name in modes 1 and 2; other modes return the name unchanged.
         */
        public static ObjectName stripQualifiers(int mode, ObjectName name) {
            // Unqualified names come back as the same instance, which callers treat as unchanged.
            if (name.getCatalog() == null && name.getSchema() == null) {
                return name;
            }

            // For catalog-qualified names, mode 1 drops both parts, so cat.sch.t becomes t. Mode 2
            // passes null as the builder's first argument and the old catalog as its second, and
            // the schema value is dropped.
            if (name.getCatalog() != null) {
                if (mode == 1) {
                    // Rebuilt names keep the display name, link, kind and attributes but clear the
                    // table, statement and location parts.
                    return ObjectName.builder(null, null, name.getName()).displayName(name.getDisplayName())
                        .link(name.getLink())
                        .table(null)
                        .statement(null)
                        .location(null)
                        .kind(name.getKind())
                        .attributes(name.getAttributes())
                        .build();

                } else if (mode == 2) {
                    return ObjectName.builder(null, name.getCatalog(), name.getName()).displayName(name.getDisplayName())
                        .link(name.getLink())
                        .table(null)
                        .statement(null)
                        .location(null)
                        .kind(name.getKind())
                        .attributes(name.getAttributes())
                        .build();
                }
            } else if (name.getSchema() != null) {
                // Schema-only names are stripped in mode 1; in mode 2 they fall through and are
                // returned unchanged.
                if (mode == 1) {
                    return ObjectName.builder(null, null, name.getName()).displayName(name.getDisplayName())
						.link(name.getLink())
						.table(null)
						.statement(null)
						.location(null)
						.kind(name.getKind())
						.attributes(name.getAttributes())
						.build();
                }
            }
            // Every other mode returns the input instance untouched.
            return name;
        }

        /**
         * Adds the catalog and/or schema to the name: modes 4 and 5 add the catalog,
         * modes 3 and 4 add the default schema to unqualified names.
         */
        public static ObjectName qualifyNames(int mode, ObjectName name, String catalog, String schema) {
            // Names with a schema but no catalog gain the catalog argument in modes 4 and 5 and
            // keep their schema; for example, mode 4 with catalog c turns sch.t into c.sch.t.
            if (name.getCatalog() == null && name.getSchema() != null) {
                if (mode == 4) {
                    return ObjectName.builder(catalog, name.getSchema(), name.getName()).displayName(name.getDisplayName())
                        .link(name.getLink())
                        .table(null)
                        .statement(null)
                        .location(null)
                        .kind(name.getKind())
                        .attributes(name.getAttributes())
                        .build();
                }
                else if (mode == 5) {
                    return ObjectName.builder(catalog, name.getSchema(), name.getName()).displayName(name.getDisplayName())
                        .link(name.getLink())
                        .table(null)
                        .statement(null)
                        .location(null)
                        .kind(name.getKind())
                        .attributes(name.getAttributes())
                        .build();
                }

            }

            // Bare names are qualified only when isQualifiable allows it: mode 4 adds catalog and
            // schema, mode 3 adds only the schema. Example: mode 3 with schema DefaultSchema turns
            // orders into DefaultSchema.orders.
            if (name.getCatalog() == null && name.getSchema() == null && name.isQualifiable()) {
                if (mode == 4) {
                    return ObjectName.builder(catalog, schema, name.getName()).displayName(name.getDisplayName())
                        .link(name.getLink())
                        .table(null)
                        .statement(null)
                        .location(null)
                        .kind(name.getKind())
                        .attributes(name.getAttributes())
                        .build();
                } else if (mode == 3) {
                    return ObjectName.builder(null, schema, name.getName()).displayName(name.getDisplayName())
                        .link(name.getLink())
                        .table(null)
                        .statement(null)
                        .location(null)
                        .kind(name.getKind())
                        .attributes(name.getAttributes())
                        .build();
                }

            }

            // Names that already have a catalog, bare names that are not qualifiable, and modes
            // without a branch all return the same instance.
            return name;
        }

    }

    /**
     * Create a new SchemaQualifyingRewriter.
     * @param parent The parent visitor
     * @param mode The qualification mode
     */
    public SchemaQualifyingRewriter(AbstractVisitor parent, int mode) {
        super(parent, null);
        this.mode = mode;
        // Mode 1 passes its own mode to the rule; every other visitor mode builds the rule with
        // mode 6 instead.
        if (mode == 1) {
            rewriter = new SchemaAliasRewriter(mode);
        } else {
            rewriter = new SchemaAliasRewriter(6);
        }
    }

    public SchemaQualifyingRewriter setSchema(String schema) {
        // Sets the visitor and its rule together so both use the same schema; returns this so it
        // can be chained after construction.
        this.schema = schema;
        rewriter.setSchema(schema);
        return this;
    }

    /**
     * Visitor for each MetaData node type.
     * Overrides AbstractVisitor.
     * @throws Exception
     */
    @Override
    public void visit(MetaDataHelper maybeMeta, ExecutionContext context, VisitContext state) throws Exception {
        // Composite nodes are not rewritten themselves: the left side is processed fully before
        // the right, and then visit returns.
        if (maybeMeta instanceof CompositeMetaData) {
            visit(((CompositeMetaData) maybeMeta).getLeft(), context, state);
            visit(((CompositeMetaData) maybeMeta).getRight(), context, state);
            return;
        }
        // Statements and target-less nodes first pass through a MetaDataVisitor. Only those that
        // have a target go on, and those must be TempTableDef instances or the cast fails.
        if (maybeMeta instanceof Statement || maybeMeta.getTarget() == null) {
            new MetaDataVisitor(this,root,context,state).visit(maybeMeta);
            if (maybeMeta.getTarget() == null) return;
            TempTableDef tempTableDef = (TempTableDef) maybeMeta;
            // Iterate over columns
            ColumnCollection columns = tempTableDef.getColumns();
            ColumnCollection newColumns = new ColumnCollection();
            // Columns are rebuilt only when stripping; qualifying modes leave the column
            // collection as it is.
            if (mode == 1 || mode == 2)  {
                for (Column column : (ColumnCollection<Column>) columns) {
                    newColumns.add((Column) TreeRewriter.rewrite(column, null, rewriter));
                }
                tempTableDef.setColumns(newColumns);
            }

            // Iterate over targets
            for (int i = 0; i < tempTableDef.getTargets().size(); i++) {
                ObjectName oldTarget = tempTableDef.getTargets().get(i);
                ObjectName aliased = rewriteSelectItem(oldTarget);
                tempTableDef.getTargets().set(i, aliased);
                if (0 == i) {
                    tempTableDef.setTarget(aliased);
                }
            }
            // Iterate over where clause
            if (tempTableDef.getWhere() != null) {
                // WHERE and HAVING are replaced only when the rule returned a different tree.
                Expression newWhere = TreeRewriter.rewrite(tempTableDef.getWhere(), null, rewriter);
                if (newWhere != tempTableDef.getWhere()) {
                    tempTableDef.setWhere((ValueExpression) newWhere);
                }
            }
            // Iterate over havings clause
            if (tempTableDef.getHaving() != null) {
                Expression newHaving = TreeRewriter.rewrite(tempTableDef.getHaving(), null, rewriter);
                if (newHaving != tempTableDef.getHaving()) {
                    tempTableDef.setHaving((ValueExpression) newHaving);
                }
            }
        } else {
            if (mode != 1 && mode != 2) {
                // Nodes that are not statements but have a target get that name rewritten directly
                // through the static helpers, not through the rule.
                maybeMeta.setTarget(SchemaAliasRewriter.qualifyNames(mode, maybeMeta.getTarget(), catalog, schema));
            } else {
                maybeMeta.setTarget(SchemaAliasRewriter.stripQualifiers(mode, maybeMeta.getTarget()));
            }
            if (maybeMeta instanceof SelectListHolder) {
                ColumnCollection selectItems = ((SelectListHolder) maybeMeta).getSelectItems();
                // Null or empty select lists are left alone; otherwise a new list in the same
                // order replaces the old one.
                if (selectItems != null && selectItems.size() > 0) {
                    ColumnCollection aliasedList = new ColumnCollection();
                    for (ObjectName oldItem : (ColumnCollection<ObjectName>) selectItems) {
                        ObjectName aliased = rewriteSelectItem(oldItem);
                        aliasedList.add(aliased);
                    }
                    ((SelectListHolder) maybeMeta).setSelectItems(aliasedList);
                }
            }
        }
    }

    /**
     * Rewrites one name, then its metadata table part and each link in its chain, and returns the
     * name to use in its place, which may be the input itself.
     */
    private ObjectName rewriteSelectItem(ObjectName selectItem) throws Exception {
        ObjectName aliased = null;
        if (mode == 1 || mode == 2) {
            aliased = SchemaAliasRewriter.stripQualifiers(mode, selectItem);
        } else {
            aliased = SchemaAliasRewriter.qualifyNames(mode, selectItem,catalog,schema);
        }

        // The table part goes into a throwaway TempTableDef with an empty column set and is passed
        // to visit with a null execution context, so nested metadata is handled in the same mode.
        if (aliased.getTable() != null) {
            // If the table portion is a meta data object that has schema stuff, we will need to visit that object
            TempTableDef tempTableDef = new TempTableDef(null);
            tempTableDef.setTarget(aliased.getTable());
            // Create a new empty column set to get populated
            tempTableDef.setColumns(new ColumnCollection<Column>());
            visit(tempTableDef, null, VisitContext.create(tempTableDef));
            // If visit replaced the table target, the name is rebuilt around the new table with
            // null catalog and schema.
            if (aliased.getTable() != tempTableDef.getTarget()) {
                aliased = ObjectName.builder(null, null, aliased.getName()).displayName(aliased.getDisplayName())
                        .link(aliased.getLink())
                        .table(tempTableDef.getTarget())
                        .statement(null)
                        .location(null)
                        .kind(aliased.getKind())
                        .attributes(aliased.getAttributes())
                        .build();
            }

        }
        // Visit the embedded links
        Link link = aliased.getLink();
        // Walks the link chain. Each step rewrites the link's field list with the rule and its
        // field with strip or qualify, depending on the mode.
        while (link != null) {
            ObjectName linkField = link.getField();
            ValueExpression fieldList = link.getFieldList();
            ValueExpression newLinkFieldList = (ValueExpression) TreeRewriter.rewrite(fieldList, null, rewriter);
            ObjectName aliasedField = null;
            if (mode == 1 || mode == 2) {
                aliasedField = SchemaAliasRewriter.stripQualifiers(mode, linkField);
            } else {
                aliasedField = SchemaAliasRewriter.qualifyNames(mode, linkField,catalog,schema);
            }

            // The link as it stands in aliased, so a second replacement finds it.
            Link current = link;
            // When either part changed, the link is swapped inside aliased and current follows the
            // swap, so the table replacement below targets the link actually present.
            if (aliasedField != linkField || newLinkFieldList != fieldList) {
                Link newLink = new Link(link.getJoinType(), aliasedField, newLinkFieldList, link.getModifier(), link.getAlias());
                aliased = TreeRewriter.replaceLink(aliased, link, newLink);
                current = newLink;
            }

            // The field's own table part is visited like the name's table. A change yields a field
            // rebuilt from the original linkField with the new table, combined with the field list
            // rewritten above.
            if (linkField.getTable() != null) {
                // If the table portion is a meta data object that has schema stuff, we will need to visit that object
                TempTableDef tempTableDef = new TempTableDef(null);
                // Create a new empty column set to get populated
                tempTableDef.setColumns(new ColumnCollection<Column>());
                tempTableDef.setTarget(linkField.getTable());
                visit(tempTableDef, null, VisitContext.create(tempTableDef));
                if (linkField.getTable() != tempTableDef.getTarget()) {
                    ObjectName newLinkField = ObjectName.builder(null, null, linkField.getName()).displayName(linkField.getDisplayName())
                            .link(linkField.getLink())
                            .table(tempTableDef.getTarget())
                            .statement(null)
                            .location(null)
                            .kind(linkField.getKind())
                            .attributes(linkField.getAttributes())
                            .build();


                    // The field list rewritten in the previous step is carried into this replacement.
                    Link newLink = new Link(link.getJoinType(), newLinkField, newLinkFieldList, link.getModifier(), link.getAlias());
                    aliased = TreeRewriter.replaceLink(aliased, current, newLink);
                }
            }
            // Advances along the original field's chain, not the rewritten one; the loop ends at a
            // field with no link.
            link = linkField.getLink();
        }
        return aliased;
    }

}
