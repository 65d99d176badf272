// Seed loader for the local Parse stub (test data only).
// Reads seed.json, uploads the files in seed-files/ (POST /parse/files/NAME),
// then creates the rows in order with their fixed objectIds through the REST
// API with the master key. Exits non-zero on the first error.
// Usage: node seed.js   (PARSE_URL defaults to http://127.0.0.1:1337/parse)
'use strict';

const fs = require('fs');
const path = require('path');

const SERVER = process.env.PARSE_URL || 'http://127.0.0.1:1337/parse';
const HEADERS = {
  'X-Parse-Application-Id': 'tucomunidad',
  'X-Parse-Master-Key': 'tucomunidad-master-key',
};
const MIME = { '.png': 'image/png', '.pdf': 'application/pdf', '.xml': 'application/rss+xml' };
const TEXT_EXT = new Set(['.xml']);

const seed = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8'));
const uploaded = {}; // file name in seed-files/ -> {__type: 'File', name, url}

const sleep = (ms) => new Promise((r) => setTimeout(r, ms));

async function call(method, urlPath, body, contentType) {
  const res = await fetch(SERVER + urlPath, {
    method,
    headers: { ...HEADERS, 'Content-Type': contentType || 'application/json' },
    body: contentType ? body : JSON.stringify(body),
  });
  const text = await res.text();
  if (!res.ok) throw new Error(`${method} ${urlPath} -> HTTP ${res.status}: ${text}`);
  return JSON.parse(text);
}

function fileUrl(name) {
  const f = uploaded[name];
  if (!f) throw new Error(`@url:${name}: file not uploaded (yet)`);
  return f.url;
}

// Turns the shorthand strings of seed.json into Parse REST values.
function convert(value) {
  if (typeof value !== 'string' || !value.startsWith('@')) return value;
  const i = value.indexOf(':');
  const kind = value.slice(1, i);
  const arg = value.slice(i + 1);
  switch (kind) {
    case 'file':
      if (!uploaded[arg]) throw new Error(`${value}: file not uploaded`);
      return uploaded[arg];
    case 'url':
      return fileUrl(arg);
    case 'ptr': {
      const [className, objectId] = arg.split('/');
      return { __type: 'Pointer', className, objectId };
    }
    case 'date':
      if (isNaN(Date.parse(arg))) throw new Error(`${value}: bad date`);
      return { __type: 'Date', iso: new Date(arg).toISOString() };
    case 'geo': {
      const [latitude, longitude] = arg.split(',').map(Number);
      return { __type: 'GeoPoint', latitude, longitude };
    }
    case 'rel': {
      const [className, ids] = arg.split('/');
      const objects = ids.split(',').map((objectId) => ({ __type: 'Pointer', className, objectId }));
      return { __op: 'AddRelation', objects };
    }
    default:
      throw new Error(`unknown shorthand ${value}`);
  }
}

async function uploadFiles() {
  for (const name of seed.files) {
    const ext = path.extname(name).toLowerCase();
    let data = fs.readFileSync(path.join(__dirname, 'seed-files', name));
    if (TEXT_EXT.has(ext)) {
      const text = data.toString('utf8').replace(/@url:([A-Za-z0-9._-]+)/g, (_, n) => fileUrl(n));
      data = Buffer.from(text, 'utf8');
    }
    const res = await call('POST', `/files/${encodeURIComponent(name)}`, data, MIME[ext] || 'application/octet-stream');
    uploaded[name] = { __type: 'File', name: res.name, url: res.url };
    console.log(`file  ${name} -> ${res.url}`);
  }
}

async function createRows() {
  for (const { className, rows } of seed.classes) {
    for (const row of rows) {
      const body = {};
      for (const [k, v] of Object.entries(row)) body[k] = convert(v);
      const res = await call('POST', `/classes/${className}`, body);
      if (res.objectId !== row.objectId) {
        throw new Error(`${className}: asked for objectId ${row.objectId}, got ${res.objectId}`);
      }
      console.log(`row   ${className}/${res.objectId}`);
      await sleep(10); // distinct, increasing createdAt values
    }
  }
}

(async () => {
  await uploadFiles();
  await createRows();
  console.log(`seeded ${Object.keys(uploaded).length} files and ` +
    `${seed.classes.reduce((n, c) => n + c.rows.length, 0)} rows`);
})().catch((err) => {
  console.error('seed failed:', err.message || err);
  process.exit(1);
});
