// Stand-in for the host's Holder: a value, with its key and tags when it comes from a registry.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    boolean is(ResourceKey<T> key);

    boolean is(TagKey<T> tag);

    Stream<TagKey<T>> tags();

    Optional<ResourceKey<T>> unwrapKey();

    /** A holder with no key and no tags. */
    static <T> Holder<T> direct(T value) {
        return new Holder<>() {
            public T value() { return value; }
            public boolean is(ResourceKey<T> key) { return false; }
            public boolean is(TagKey<T> tag) { return false; }
            public Stream<TagKey<T>> tags() { return Stream.empty(); }
            public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
            public String toString() { return "Direct{" + value + "}"; }
        };
    }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        private final Set<TagKey<T>> tags;

        /**
         * With no tags given, is(tag) answers false; the game's reference throws until its tags
         * are bound.
         */
        public Reference(ResourceKey<T> key, T value) { this(key, value, Set.of()); }

        public Reference(ResourceKey<T> key, T value, Set<TagKey<T>> tags) {
            this.key = key;
            this.value = value;
            this.tags = Set.copyOf(tags);
        }

        public ResourceKey<T> key() { return key; }

        public T value() { return value; }

        public boolean is(ResourceKey<T> key) { return this.key == key; }

        public boolean is(TagKey<T> tag) { return tags.contains(tag); }

        public Stream<TagKey<T>> tags() { return tags.stream(); }

        public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }

        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
