// Stand-in for RuStore's core SDK (ru.rustore.sdk.core.tasks.Task): the store's asynchronous result.
// The code only names the type.
package ru.rustore.sdk.core.tasks

class Task<T>
