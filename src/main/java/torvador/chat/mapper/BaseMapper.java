/*
 * Generic base type that the chat mappers extend; it declares no members.
 */
package torvador.chat.mapper;

public abstract class BaseMapper<T1, T2> {
    
}
