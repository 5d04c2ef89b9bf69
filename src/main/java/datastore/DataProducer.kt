/*
 * Holds a function that builds a value of type T from a DataSnapshot.
 */
package datastore

import storage.DataSnapshot

class DataProducer<out T>(val produceNewData: (data: DataSnapshot) -> T)
